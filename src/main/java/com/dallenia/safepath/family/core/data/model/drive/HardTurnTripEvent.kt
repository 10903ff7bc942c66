/*
 * Hard turn trip event with a start time, an optional end time and an optional path, serialized to
 * a Parcel by hand. Field order in writeToParcel and createFromParcel must match exactly.
 */
package com.dallenia.safepath.family.core.data.model.drive

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class HardTurnTripEvent(
    override val startedAt: Date,
    override val endedAt: Date?,
    override val path: String?
) : TripEvent(TripEventType.HardTurn) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is ignored, so the output is the same for every write context.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startedAt)
        out.writeSerializable(endedAt)
        out.writeString(path)
    }

    class Creator : Parcelable.Creator<HardTurnTripEvent> {
        override fun createFromParcel(parcel: Parcel): HardTurnTripEvent {
            return HardTurnTripEvent(
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?,
                parcel.readString()
            )
        }

        /**
         * Array slots start as null, as Parcelable.Creator expects for typed arrays.
         */
        override fun newArray(size: Int): Array<HardTurnTripEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<HardTurnTripEvent> = Creator()
    }
}
