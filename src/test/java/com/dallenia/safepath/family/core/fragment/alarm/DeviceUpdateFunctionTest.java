package com.dallenia.safepath.family.core.fragment.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallenia.safepath.family.shared.data.model.Alarm;
import com.dallenia.safepath.family.shared.data.model.Reminder;
import com.dallenia.safepath.family.shared.data.model.core.device.Device;
import com.dallenia.safepath.family.shared.data.model.core.device.data.SingleDeviceData;

import org.junit.Test;

public class DeviceUpdateFunctionTest {
    // The alarm screen's toggles: an alarm by its id, a reminder stored under its id; each gives a
    // copy of the device with its name and the changed data.
    @Test
    public void togglesAnAlarmOrAReminderInACopyOfTheDevice() throws Throwable {
        SingleDeviceData data = new SingleDeviceData();
        data.getAlarms().put("a1", new Alarm(false));
        Device watch = new Device("w1", "Tom's watch", null, 2L, false, data);

        Device afterAlarm = (Device) new DeviceUpdateFunction("a1", true, 0).apply(watch);
        assertTrue(afterAlarm.getData(SingleDeviceData.class).getAlarms().get("a1").getEnabled());

        Device afterReminder = (Device) new DeviceUpdateFunction(new Reminder("r1", false), true, 1).apply(afterAlarm);
        assertEquals("Tom's watch", afterReminder.getName());
        assertEquals("w1", afterReminder.getUdid());
        assertTrue(afterReminder.getData(SingleDeviceData.class).getReminders().get("r1").getEnabled());
    }
}
