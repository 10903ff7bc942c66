package com.dallenia.safepath.family.shared.data.model.core.profile

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.shared.ActiveUserContext
import com.dallenia.safepath.family.shared.data.model.core.device.Device

/** A profile with its devices. */
class ProfileWithDevices(val profile: Profile, val devices: List<Device>) {
    /** The device that reports the profile's location: its default device, else its first one. */
    fun getLocationDevice(userContext: ActiveUserContext?): Device? =
        devices.firstOrNull { it.isDefault } ?: devices.firstOrNull()
}
