package com.dallenia.safepath.family.shared.data.model

import android.os.Parcel
import android.os.Parcelable

/** A safe zone, passed between screens as a Parcelable, and kept and watched as the backend has it. */
data class Geofence(var id: String? = null) : Parcelable {
    // safe zones: the zone's name and its notification settings
    var name: String? = null
    var geofenceConfiguration: GeofenceConfiguration? = null
    // the zone's place: its centre and radius (metres), kept through the screens and sent with every change
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var radius: Int = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeInt(radius)
        val configuration = geofenceConfiguration
        dest.writeInt(if (configuration == null) 0 else 1)
        if (configuration != null) {
            dest.writeValue(configuration.enabled)
            val exceptions = configuration.exceptions
            dest.writeInt(exceptions?.size ?: -1)
            exceptions?.forEach { (profileId, transitions) ->
                dest.writeLong(profileId)
                dest.writeStringList(transitions.map { it.name })
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Geofence> {
            override fun createFromParcel(source: Parcel): Geofence = Geofence(source.readString()).apply {
                name = source.readString()
                latitude = source.readDouble()
                longitude = source.readDouble()
                radius = source.readInt()
                if (source.readInt() == 1) {
                    val enabled = source.readValue(Boolean::class.java.classLoader) as Boolean?
                    val size = source.readInt()
                    val exceptions = if (size < 0) null else (0 until size).associate {
                        source.readLong() to source.createStringArrayList()!!.map { GeofenceTransition.valueOf(it) }.toSet()
                    }
                    geofenceConfiguration = GeofenceConfiguration(enabled, exceptions)
                }
            }

            override fun newArray(size: Int): Array<Geofence?> = arrayOfNulls(size)
        }
    }
}
