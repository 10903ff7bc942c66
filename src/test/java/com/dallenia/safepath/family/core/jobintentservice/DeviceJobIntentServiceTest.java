/*
 * Runs DeviceJobIntentService's actions with the deviceServiceProvider of the component replaced
 * by a FakeDevices. Its devices map supplies cached devices, and its calls list records each call
 * as action name plus udid. run enqueues the work, checks that it is pending under jobId and then
 * calls onHandleIntent directly. The assertions compare the recorded calls and check for the
 * follow-up PatchDataJobIntentService job.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.fcm.FakeDevices;
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Device work enqueued for the job service the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobIntentServiceTest {
    private final FakeDevices devices = new FakeDevices();
    private Application app;
    private JobScheduler jobs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ActivityComponent component = (ActivityComponent) d.j1();
        component.sharedPreferences().edit().putBoolean("X-phonenear-login-completed", true).commit();
        // The lambda returns this test's FakeDevices, so every lookup the service makes during the
        // test reaches the same recording instance.
        component.deviceServiceProvider = () -> devices;
        // Called after the component setup and before any enqueue, so getPendingJob in run looks
        // at the scheduler that the work lands in.
        jobs = Jobs.fresh(app);
    }

    private void run(String action, String udid) {
        Intent work = new Intent(app, DeviceJobIntentService.class).setAction(action).putExtra("EXTRA_DEVICE_UDID", udid);
        JobIntentService.enqueueWork(app, DeviceJobIntentService.class, DeviceJobIntentService.jobId, work);
        assertTrue(jobs.getPendingJob(DeviceJobIntentService.jobId) != null);
        Robolectric.setupService(DeviceJobIntentService.class).onHandleIntent(work);
    }

    @Test
    public void cachedDeviceIsUpdatedThenItsStateSent() {
        Device device = new Device("d1");
        // Setting data is what makes the update happen; deviceWithoutDataIsNotUpdated stores the
        // same udid without data and gets no call.
        device.setData(new JsonObject());
        devices.devices.put("d1", device);
        run("ACTION_UPDATE_CACHED", "d1");
        assertEquals(List.of("updateCached d1"), devices.calls);
        // The state is sent as a PatchDataJobIntentService job, which is only checked as pending
        // and not run here.
        assertTrue(jobs.getPendingJob(PatchDataJobIntentService.jobId) != null);
    }

    @Test
    public void deviceWithoutDataIsNotUpdated() {
        devices.devices.put("d1", new Device("d1"));
        run("ACTION_UPDATE_CACHED", "d1");
        assertTrue(devices.calls.isEmpty());
    }

    @Test
    public void deviceIsRefreshed() {
        // d2 is not in the devices map, yet the refresh call is still recorded.
        run("ACTION_REFRESH_DEVICE", "d2");
        assertEquals(List.of("refresh d2"), devices.calls);
    }
}
