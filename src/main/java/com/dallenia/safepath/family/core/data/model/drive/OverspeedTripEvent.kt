/*
 * Overspeed trip event holding a start time, an optional end time and an optional path, with
 * manual Parcelable support. Reads in the Creator follow the write order startedAt, endedAt, path.
 */
package com.dallenia.safepath.family.core.data.model.drive

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class OverspeedTripEvent(
    override val startedAt: Date,
    override val endedAt: Date?,
    override val path: String?
) : TripEvent(TripEventType.Overspeed) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Date is written whole as a Serializable object.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startedAt)
        out.writeSerializable(endedAt)
        out.writeString(path)
    }

    class Creator : Parcelable.Creator<OverspeedTripEvent> {
        override fun createFromParcel(parcel: Parcel): OverspeedTripEvent {
            return OverspeedTripEvent(
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?,
                parcel.readString()
            )
        }

        /**
         * Used when Android unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<OverspeedTripEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField makes CREATOR a real static field for Android to find.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OverspeedTripEvent> = Creator()
    }
}
