/*
 * Hard acceleration trip event holding a start time, an optional end time and an optional path,
 * with hand-written Parcelable support. The Creator reads values back in the exact order
 * writeToParcel emits them.
 */
package com.dallenia.safepath.family.core.data.model.drive

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class HardAccelerationTripEvent(
    override val startedAt: Date,
    override val endedAt: Date?,
    override val path: String?
) : TripEvent(TripEventType.HardAcceleration) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Dates travel as Serializable; a null endedAt comes back as null.
        out.writeSerializable(startedAt)
        out.writeSerializable(endedAt)
        out.writeString(path)
    }

    class Creator : Parcelable.Creator<HardAccelerationTripEvent> {
        override fun createFromParcel(parcel: Parcel): HardAccelerationTripEvent {
            // The cast to non-null Date relies on startedAt having been written, which the
            // non-null constructor parameter ensures.
            return HardAccelerationTripEvent(
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HardAccelerationTripEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<HardAccelerationTripEvent> = Creator()
    }
}
