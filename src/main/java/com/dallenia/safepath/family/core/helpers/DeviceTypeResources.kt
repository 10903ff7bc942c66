/*
 * Maps a device type to the string resource that names it, and both phone kinds share one name.
 */
package com.dallenia.safepath.family.core.helpers

import com.dallenia.safepath.family.core.StringIds
import com.dallenia.safepath.family.core.data.model.DeviceType

/** The name of each device type, as the history texts show it. */
class DeviceTypeResources {
    /**
     * The when has no else branch, so a new DeviceType constant will not compile until it gets its
     * own branch here.
     */
    fun nameResOf(type: DeviceType?): Int = when (type) {
        DeviceType.SmartPhone, DeviceType.FeaturePhone -> StringIds.device_type_phone
        DeviceType.Tablet -> StringIds.device_type_tablet
        DeviceType.Computer -> StringIds.device_type_computer
        DeviceType.Watch -> StringIds.device_type_watch
        DeviceType.Tracker -> StringIds.device_type_tracker
        null -> StringIds.device_type_unknown
    }
}
