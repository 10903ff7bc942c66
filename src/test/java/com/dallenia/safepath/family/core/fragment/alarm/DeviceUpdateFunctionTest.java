package com.dallenia.safepath.family.core.fragment.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.safepath.family.shared.data.model.Reminder;
import com.dallenia.safepath.family.shared.data.model.core.device.Device;
import com.dallenia.safepath.family.shared.data.model.core.device.data.SingleDeviceData;

import com.google.gson.JsonParser;

import org.junit.Test;

public class DeviceUpdateFunctionTest {
    // The alarm screen's toggles over a device's settings as the backend sends them: an alarm by its
    // id, a reminder stored under its id; each gives a copy of the device with its name and the changed data.
    @Test
    public void togglesAnAlarmOrAReminderInACopyOfTheDevice() throws Throwable {
        Device afterAlarm = (Device) new DeviceUpdateFunction("a1", true, 0).apply(watch());
        assertTrue(((SingleDeviceData) afterAlarm.getData()).getAlarms().get("a1").getEnabled());

        Device afterReminder = (Device) new DeviceUpdateFunction(new Reminder("r1", false), true, 1).apply(watch());
        assertEquals("Tom's watch", afterReminder.getName());
        assertEquals("w1", afterReminder.getUdid());
        assertTrue(((SingleDeviceData) afterReminder.getData()).getReminders().get("r1").getEnabled());
    }

    static Device watch() {
        return new Device("w1", "Tom's watch", null, 2L, false,
                JsonParser.parseString("{\"alarms\": {\"a1\": {\"enabled\": false}}, \"reminders\": {}}"));
    }
}
