package com.dallenia.safepath.family.core.event

import com.dallenia.safepath.family.shared.data.model.core.device.Device

/** A device is being located (the family hub shows its cell UPDATING and refreshes later). */
class DeviceUpdatingEvent(device: Device) : DeviceStatusEvent(device)
