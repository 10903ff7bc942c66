package com.dallenia.safepath.family.shared.data.model.core.profile

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.shared.ActiveUserContext
import com.dallenia.safepath.family.shared.data.model.core.device.Device

/** A profile with its devices. */
class ProfileWithDevices(val profile: Profile, val devices: List<Device>) {
    /**
     * The device that reports the profile's location: its default device, else its first one. The
     * signed-in member's own profile has none here, since this device shows its own place.
     */
    fun getLocationDevice(userContext: ActiveUserContext?): Device? {
        if (userContext?.profileId != null && userContext.profileId == profile.id) {
            return null
        }
        return devices.firstOrNull { it.isDefault } ?: devices.firstOrNull()
    }
}
