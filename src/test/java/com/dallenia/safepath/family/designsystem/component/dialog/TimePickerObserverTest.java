/*
 * Under Robolectric, a TimePickerObserver is put on a live activity's lifecycle and must report
 * the system clock's 12/24-hour setting. After the setting changes and the activity is paused and
 * resumed, it must report the new value.
 */
package com.dallenia.safepath.family.designsystem.component.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.provider.Settings;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The time picker's observer reads the device's 24-hour setting again when its screen resumes. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerObserverTest {
    @Test
    public void resumeReadsTheChangedClockSetting() {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // The setting is written before the activity and the observer exist, so whenever the
        // observer first reads it, it sees "12".
        Settings.System.putString(settings, Settings.System.TIME_12_24, "12");
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        TimePickerObserver observer = new TimePickerObserver(screen.get());
        screen.get().getLifecycle().addObserver(observer);
        assertFalse(observer.is24Hour());

        Settings.System.putString(settings, Settings.System.TIME_12_24, "24");
        // Pausing and resuming drives the lifecycle through ON_PAUSE and ON_RESUME. Resume is the
        // event on which the test expects the observer to read the "24" written just above.
        screen.pause().resume();

        assertTrue(observer.is24Hour());
    }
}
