/*
 * Rx mapper that toggles an alarm or a reminder on a Device and returns a copy carrying the
 * updated data; kind picks the case and sets what target must be. Kind 0 expects an alarm id
 * String, and any other kind a Reminder; the input must be a Device, or the casts throw.
 */
package com.dallenia.safepath.family.core.fragment.alarm

import com.dallenia.safepath.family.shared.data.model.Reminder
import com.dallenia.safepath.family.shared.data.model.core.device.Device
import com.dallenia.safepath.family.shared.data.model.core.device.data.SingleDeviceData
import io.reactivex.rxjava3.functions.Function

class DeviceUpdateFunction(val target: Any?, val enabled: Boolean, val kind: Int) : Function<Any, Any> {
    override fun apply(device: Any): Any {
        return when (kind) {
            0 -> {
                val alarmId = target as String
                device as Device

                val deviceData = device.getData(SingleDeviceData::class.java)
                // An id not in the alarm map changes nothing, yet a copy is still returned.
                deviceData.alarms[alarmId]?.enabled = enabled
                device.copy(data = deviceData)
            }
            else -> {
                val reminder = target as Reminder
                device as Device

                val deviceData = device.getData(SingleDeviceData::class.java)
                val reminders = deviceData.reminders
                // The passed Reminder itself is changed, then stored under its id, replacing any
                // reminder already held there; a reminder with id "r1" overwrites entry "r1".
                reminder.enabled = enabled
                reminders[reminder.id] = reminder
                device.copy(data = deviceData, name = device.name)
            }
        }
    }
}
