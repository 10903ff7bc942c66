package com.dallenia.safepath.family.core.fragment.tab.family

import com.dallenia.safepath.family.shared.data.model.core.device.Device

/** Which devices the family tab may send a locate command to: those with an id. */
class DeviceChecker {
    fun canLocate(device: Device): Boolean = device.udid != null
}
