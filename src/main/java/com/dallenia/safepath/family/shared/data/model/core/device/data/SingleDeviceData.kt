package com.dallenia.safepath.family.shared.data.model.core.device.data

import com.dallenia.safepath.family.shared.data.model.Alarm
import com.dallenia.safepath.family.shared.data.model.Reminder
import com.dallenia.safepath.family.shared.data.model.SubDevice

/** The settings of a single-device profile's device, as the backend sends them. */
class SingleDeviceData(
    val device: SubDevice,
    val alarms: MutableMap<String, Alarm> = HashMap(),
    val reminders: MutableMap<String, Reminder> = HashMap(),
)
