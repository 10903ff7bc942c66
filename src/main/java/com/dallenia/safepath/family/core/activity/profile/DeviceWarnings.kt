package com.dallenia.safepath.family.core.activity.profile

import com.dallenia.safepath.family.core.data.model.Device

/** Problems a device reports in its data (e.g. location off, app removed); some only matter on a child's device. */
class DeviceWarnings {
    private class WarningData(val warnings: List<String>?, val childWarnings: List<String>?)

    fun hasWarning(device: Device): Boolean = device.getData(WarningData::class.java)?.warnings?.isNotEmpty() == true

    fun hasChildWarning(device: Device): Boolean =
        device.getData(WarningData::class.java)?.childWarnings?.isNotEmpty() == true
}
