/*
 * A plain DeviceEvent whose device starts null until set.
 */
package com.dallenia.safepath.family.core.event

import com.dallenia.safepath.family.shared.data.model.core.device.Device

class DeviceEventImpl : DeviceEvent {
    override var device: Device? = null
}
