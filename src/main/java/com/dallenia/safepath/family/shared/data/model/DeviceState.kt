package com.dallenia.safepath.family.shared.data.model

import com.dallenia.safepath.family.shared.data.model.core.device.DeviceStateType

/** What a device is doing now (the family hub's cell pulses while it drives). */
class DeviceState(val state: DeviceStateType?)
