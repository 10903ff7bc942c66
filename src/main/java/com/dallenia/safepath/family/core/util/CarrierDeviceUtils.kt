package com.dallenia.safepath.family.core.util

import com.dallenia.safepath.family.core.data.model.Device

/** Carrier-device helpers; the profile cards only hold it (injected). */
class CarrierDeviceUtils {
    /** The profile's first carrier line, or null with why (no devices, or none on the carrier's plan). */
    fun getCarrierDeviceInfo(devices: List<Device>): Pair<Device?, String> {
        val device = devices.firstOrNull { it.isCarrier }
        return Pair(device, if (device != null) "OK" else if (devices.isEmpty()) "NO_DEVICES" else "NO_CARRIER_DEVICE")
    }
}
