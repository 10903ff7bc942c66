package com.dallenia.safepath.family.core.activity.profile.device

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.service.DeviceService

/** A profile's devices, as the device screens and the invite read them from the cache. */
class ProfileDevicesViewModel(private val deviceService: DeviceService) {
    /** The cached device still carrying this invitation's code; null when none does (or no code). */
    fun findPendingDevice(otp: String?): Device? {
        if (otp == null) return null
        return deviceService.getAll().blockingFirst(emptyList()).firstOrNull { it.otp == otp }
    }
}
