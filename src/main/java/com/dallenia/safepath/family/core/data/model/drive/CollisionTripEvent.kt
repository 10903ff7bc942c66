/*
 * Collision trip event with an optional id, a start time, an optional end time and an optional
 * path, made Parcelable by hand. writeToParcel and Creator.createFromParcel must keep the same
 * field order, since a Parcel stores no field names.
 */
package com.dallenia.safepath.family.core.data.model.drive

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CollisionTripEvent(
    val id: String?,
    override val startedAt: Date,
    override val endedAt: Date?,
    override val path: String?
) : TripEvent(TripEventType.Collision) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields go out as id, startedAt, endedAt, path; reordering them here breaks reading back.
        out.writeString(id)
        out.writeSerializable(startedAt)
        out.writeSerializable(endedAt)
        out.writeString(path)
    }

    class Creator : Parcelable.Creator<CollisionTripEvent> {
        override fun createFromParcel(parcel: Parcel): CollisionTripEvent {
            return CollisionTripEvent(
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CollisionTripEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Android finds this static field by reflection, so its name and JvmField must stay.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CollisionTripEvent> = Creator()
    }
}
