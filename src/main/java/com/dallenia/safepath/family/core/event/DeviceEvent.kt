package com.dallenia.safepath.family.core.event

import com.dallenia.safepath.family.shared.data.model.core.device.Device

/** Tells the screens that a device has new data (for example after a locate command). */
interface DeviceEvent {
    var device: Device?
}
