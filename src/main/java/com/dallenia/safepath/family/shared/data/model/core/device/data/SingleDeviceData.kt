package com.dallenia.safepath.family.shared.data.model.core.device.data

import com.dallenia.safepath.family.shared.data.model.Alarm
import com.dallenia.safepath.family.shared.data.model.Reminder

/** The data a single (wearable-style) device carries: its alarms and reminders by id. */
class SingleDeviceData(
    val alarms: MutableMap<String, Alarm> = HashMap(),
    val reminders: MutableMap<String, Reminder> = HashMap(),
)
