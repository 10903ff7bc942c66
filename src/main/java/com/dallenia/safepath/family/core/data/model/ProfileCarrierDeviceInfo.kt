package com.dallenia.safepath.family.core.data.model

/** A profile's carrier devices (lines on the carrier's plan), as the calls, texts and contacts cards read them. */
class ProfileCarrierDeviceInfo(val devices: List<Device>) {
    val hasCarrierDevice: Boolean get() = devices.isNotEmpty()
}
