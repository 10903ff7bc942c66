package com.dallenia.safepath.family.shared.data.model.core.profile

import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.shared.ActiveUserContext
import com.dallenia.safepath.family.shared.DeviceHelperService
import com.dallenia.safepath.family.shared.data.model.core.device.Device

/** A profile with its devices. */
class ProfileWithDevices(val profile: Profile, val devices: List<Device>) {
    /** The device that reports the profile's location: its default device, else its first one. */
    fun getLocationDevice(userContext: ActiveUserContext?): Device? =
        devices.firstOrNull { it.isDefault } ?: devices.firstOrNull()

    // family hub
    val defaultDevice: Device?
        get() = devices.firstOrNull { it.isDefault }

    /** The latest SOS that any of the profile's devices raised; null when none did. */
    fun getLastSosAtProfile(deviceHelperService: DeviceHelperService): java.time.Instant? =
        devices.mapNotNull { deviceHelperService.getLastSosAt(it) }.maxOrNull()

    fun isProfileSosValid(deviceHelperService: DeviceHelperService): Boolean =
        getLastSosAtProfile(deviceHelperService) != null
}
