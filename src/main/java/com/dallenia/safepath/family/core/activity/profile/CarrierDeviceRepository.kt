package com.dallenia.safepath.family.core.activity.profile

import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.service.DeviceService
import io.reactivex.rxjava3.core.Single

/** The device whose status (location) a profile shows: its first device that reports one. */
class CarrierDeviceRepository(private val deviceService: DeviceService) {
    fun getStatus(profileId: Long): Single<Device> =
        deviceService.getDevices(profileId).map { devices ->
            devices.firstOrNull { it.type != null && it.type != DeviceType.FeaturePhone } ?: devices.firstOrNull() ?: Device()
        }
}
