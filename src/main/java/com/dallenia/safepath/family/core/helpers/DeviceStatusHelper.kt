/*
 * Builds a device's one-line status from the time of its last location, or a no-location text.
 */
package com.dallenia.safepath.family.core.helpers

import android.content.Context
import android.text.format.DateUtils
import com.dallenia.safepath.family.core.StringIds
import com.dallenia.safepath.family.shared.data.model.LocationData
import com.dallenia.safepath.family.shared.data.model.core.device.Device

/** A device's status line in the family hub: when it was last located. */
object DeviceStatusHelper {
    @JvmStatic
    fun getStatusText(context: Context, device: Device): String {
        // A device whose data is not LocationData, or that carries no location, falls to the
        // no-location text.
        val location = (device.data as? LocationData)?.location
        // A time of 0 also counts as no location.
        return if (location == null || location.time == 0L) {
            context.getString(StringIds.device_status_no_location)
        } else {
            // Minute resolution means a location 90 seconds old reads as one minute ago rather
            // than in seconds.
            context.getString(StringIds.device_status_located,
                DateUtils.getRelativeTimeSpanString(location.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS))
        }
    }
}
