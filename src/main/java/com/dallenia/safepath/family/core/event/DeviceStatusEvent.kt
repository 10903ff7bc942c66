package com.dallenia.safepath.family.core.event

import com.dallenia.safepath.family.shared.data.model.core.device.Device

/** A device's location request has an answer (the family hub marks its cell updated). */
open class DeviceStatusEvent(val device: Device)
