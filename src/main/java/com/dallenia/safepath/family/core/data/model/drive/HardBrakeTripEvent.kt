/*
 * Hard braking trip event carrying a start time, an optional end time and an optional path,
 * written to a Parcel by hand. Reads in createFromParcel mirror the write order in writeToParcel
 * one to one.
 */
package com.dallenia.safepath.family.core.data.model.drive

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class HardBrakeTripEvent(
    override val startedAt: Date,
    override val endedAt: Date?,
    override val path: String?
) : TripEvent(TripEventType.HardBrake) {

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startedAt)
        out.writeSerializable(endedAt)
        out.writeString(path)
    }

    class Creator : Parcelable.Creator<HardBrakeTripEvent> {
        override fun createFromParcel(parcel: Parcel): HardBrakeTripEvent {
            return HardBrakeTripEvent(
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HardBrakeTripEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Exposed as the static CREATOR field that Android's unparceling looks up.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<HardBrakeTripEvent> = Creator()
    }

}
