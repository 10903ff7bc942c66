package com.dallenia.safepath.family.shared.data.model

import android.os.Parcel
import android.os.Parcelable

/** A safe zone, passed between screens as a Parcelable. */
data class Geofence(var id: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Geofence> {
            override fun createFromParcel(source: Parcel): Geofence = Geofence(source.readString())

            override fun newArray(size: Int): Array<Geofence?> = arrayOfNulls(size)
        }
    }
}
