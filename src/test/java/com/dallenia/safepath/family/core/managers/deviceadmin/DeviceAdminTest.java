/*
 * Drives the manifest's device-admin receiver under Robolectric: it broadcasts the admin actions
 * and checks what follows on a stub backend, in shared preferences, on the keyguard, in alarms, in
 * WorkManager and in JobScheduler. Each test first calls childDevice, which signs the device in
 * and loads a family into the shared backend. It then calls deliver to send one action and run the
 * main looper. Where work finishes on other threads, await polls for it. The lock is read back
 * through the receiver's PREFS_LOCKED_UNTIL preference, which lockedUntil parses as a local
 * date-time.
 */
package com.dallenia.safepath.family.core.managers.deviceadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobScheduler;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;
import com.dallenia.safepath.family.core.jobintentservice.Jobs;
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.core.services.LocalVpnService;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowVpnService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** The device-admin callbacks, delivered to the manifest's receiver as the system sends them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdminTest {
    /**
     * JSON array of all seven day names, spliced into the limit and off-time rules so they apply
     * on whatever weekday the test runs.
     */
    private static final String ALL_DAYS = "[\"MONDAY\",\"TUESDAY\",\"WEDNESDAY\",\"THURSDAY\",\"FRIDAY\",\"SATURDAY\",\"SUNDAY\"]";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One backend stub serves every test; childDevice clears and reloads it so devices and
     * commands from an earlier test do not carry over.
     */
    private final BackendServer server = BackendServer.shared();

    /** This device is the child Tom's (d2), signed in; the child's profile data as given. */
    private void childDevice(String data) {
        // Writes device id d2 and a completed login into the preferences, so the code under test
        // runs as the signed-in device d2.
        ApplicationComponent c = ((ActivityComponent) d.j1()).applicationComponent;
        c.sharedPreferencesProvider.get().edit().putString("PREFS_UDID", "d2")
                .putBoolean("X-phonenear-login-completed", true).commit();
        // Clearing before loading drops the commands and devices that earlier tests left behind.
        server.clear();
        // An admin profile owns d1 and a child profile owns d2. The child's data carries the rules
        // under test, and the plan includes SCREEN_TIME.
        server.load("{\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"},"
                + "{\"id\":2,\"name\":\"Tom\",\"type\":\"Child\",\"data\":" + data + "}],"
                + "\"devices\":[{\"id\":\"d1\",\"type\":\"MOBILE\",\"profileId\":1},{\"id\":\"d2\",\"type\":\"MOBILE\",\"profileId\":2}],"
                + "\"plan\":{\"features\":[\"SCREEN_TIME\"],\"restricted\":false}}");
        // Retrofit is pointed at the stub before the fetch. The blocking fetch makes the device
        // list available before any action is delivered.
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        ((DeviceLocateService) c.deviceServiceProvider.get()).fetchDevices().blockingAwait();
    }

    /**
     * The receiver's component: it is made active on enable, and the off-time test removes it
     * again.
     */
    private ComponentName admin() {
        return new ComponentName(app, com.dallenia.safepath.family.device.admin.DeviceAdminReceiver.class);
    }

    private void deliver(String action) {
        // the system makes the admin active before it tells it so
        if (action.equals(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED)) {
            shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin());
        }
        // Robolectric registers the manifest's receivers without their permission
        app.sendBroadcast(new Intent(action));
        // Runs the main-looper work the broadcast queued, so onReceive has finished when deliver
        // returns. Work handed to other threads still needs await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 seconds), and idles the main looper each round
     * so posted results land. The final assertTrue fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private SharedPreferences preferences() {
        return ((ActivityComponent) d.j1()).sharedPreferences();
    }

    /**
     * LocalDateTime.parse throws on null, so callers await the preference key before calling this.
     */
    private LocalDateTime lockedUntil() {
        return LocalDateTime.parse(preferences().getString(com.dallenia.safepath.family.device.admin.DeviceAdminReceiver.PREFS_LOCKED_UNTIL, null));
    }

    @Test
    public void usedUpScreenTimeLocksUntilMidnightAndTellsTheFamilyOnce() throws Exception {
        // One rule for every day that limits all apps to one hour (ISO duration PT1H).
        childDevice("{\"timeLimitsEnabled\":true,\"timeLimits\":[{\"blockable\":\"all\",\"days\":" + ALL_DAYS + ",\"duration\":\"PT1H\"}]}");
        // Today's local midnight in epoch milliseconds, used to stamp the usage record inside
        // today's daily interval.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Two hours of foreground time for one package is twice the one-hour limit, so the check
        // should find today used up.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("game").setFirstTimeStamp(midnight).setLastTimeStamp(midnight + 1)
                .setTotalTimeInForeground(2 * 3600_000L).build());

        deliver(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED);
        // Waits first for a command to reach d2 on the backend, then for the stored lock.
        await(() -> server.find("devices", "d2").has("commands"));
        await(() -> preferences().contains(com.dallenia.safepath.family.device.admin.DeviceAdminReceiver.PREFS_LOCKED_UNTIL));
        LocalDateTime until = lockedUntil();
        // The lock lasts until the next local midnight, and truncating drops any milliseconds the
        // stored value carries. For example, a check at 14:30 on the 5th stores 00:00 on the 6th.
        assertEquals(LocalDate.now().plusDays(1).atStartOfDay(), until.truncatedTo(ChronoUnit.SECONDS));
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // the check sets its alarm after it has stored the lock
        await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        // the midnight keeps the milliseconds of the check that made it, and a check still running from the
        // test before may have stored its own
        assertEquals(until.atZone(ZoneId.systemDefault()).toInstant().getEpochSecond(),
                shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime / 1000);
        // The first command posted for d2 must be the screen-time notice.
        JsonObject command = server.find("devices", "d2").getAsJsonArray("commands").get(0).getAsJsonObject();
        assertEquals("SCREEN_TIME_REACHED", command.get("type").getAsString());

        // the check again (as its alarm runs it): still locked, the family is not told twice today
        await(() -> jonathanfinerty.once.Once.beenDone("ONCE_SCREEN_TIME_REACHED_DAILY"));
        // Reruns the check directly. Awaiting the once-per-day flag first makes sure this run sees
        // the state left after the first notice.
        com.dallenia.safepath.family.device.admin.DeviceAdminReceiver.Companion.enforce(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives any command posted off the main thread time to reach the backend before
        // the count is taken; it must still be one.
        Thread.sleep(200);
        assertEquals(1, server.find("devices", "d2").getAsJsonArray("commands").size());
    }

    @Test
    public void runningOffTimeLocksUntilItsEnd() throws Exception {
        // Seconds and nanos are cleared so the off-time bounds are whole minutes and the expected
        // end compares exactly.
        LocalDateTime base = LocalDateTime.now().withSecond(0).withNano(0);
        LocalTime now = base.toLocalTime();
        // An off-time on every day from an hour ago to an hour ahead, so now falls inside it. For
        // example, at 10:15 it runs from 09:15 to 11:15.
        childDevice("{\"offTimesEnabled\":true,\"offTimes\":[{\"type\":\"OffTime\",\"enabled\":true,\"days\":" + ALL_DAYS
                + ",\"start\":\"" + now.minusHours(1) + "\",\"end\":\"" + now.plusHours(1) + "\"}]}");
        deliver(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED);
        await(() -> preferences().contains(com.dallenia.safepath.family.device.admin.DeviceAdminReceiver.PREFS_LOCKED_UNTIL));
        LocalDateTime end = base.plusHours(1);
        // The lock ends at the off-time's end, which is base plus one hour.
        assertEquals(end, lockedUntil().truncatedTo(ChronoUnit.SECONDS));
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());

        // turned off while its alarm waits: the alarm's check neither locks nor sets another alarm
        ((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).removeActiveAdmin(admin());
        // With the stored lock removed, the assertion below shows that enforce wrote no new one
        // while the admin is inactive.
        preferences().edit().remove(com.dallenia.safepath.family.device.admin.DeviceAdminReceiver.PREFS_LOCKED_UNTIL).commit();
        com.dallenia.safepath.family.device.admin.DeviceAdminReceiver.Companion.enforce(app);
        assertFalse(preferences().contains(com.dallenia.safepath.family.device.admin.DeviceAdminReceiver.PREFS_LOCKED_UNTIL));
    }

    @Test
    public void enabledStartsParentalControlAndTheDeviceWorker() throws Exception {
        childDevice("{\"filtersEnabled\":true}");
        // A null prepare result means VPN consent is already given, so the VPN service can start
        // without a consent screen.
        ShadowVpnService.setPrepareResult(null);
        deliver(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED);
        await(() -> shadowOf(app).peekNextStartedService() != null);
        // The first service the app started must be the VPN, started with its start action.
        assertEquals(LocalVpnService.ACTION_START, shadowOf(app).getNextStartedService().getAction());
        // Exactly one unique work named device_worker_tag must exist after enable.
        await(() -> work().size() == 1);
        assertTrue(work().get(0).getTags().contains("device_worker_tag"));
        // no limits and no off-time: nothing to lock
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    /**
     * Reads the unique work by name and blocks on the future. Any failure is rethrown as an
     * AssertionError, so it fails the test.
     */
    private List<WorkInfo> work() {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("device_worker_tag").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void disabledRemovesThisDevicesRegistration() throws Exception {
        childDevice("{}");
        deliver(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED);
        // Disable removes d2 from the backend, while the admin's device d1 stays.
        await(() -> server.find("devices", "d2") == null);
        assertNotNull(server.find("devices", "d1"));
    }

    @Test
    public void passwordChangeSendsThisDevicesState() throws Exception {
        childDevice("{}");
        JobScheduler jobs = Jobs.fresh(app);
        deliver(DeviceAdminReceiver.ACTION_PASSWORD_CHANGED);
        // There is no await here, so the patch-data job must already be pending once deliver has
        // idled the looper.
        assertNotNull(jobs.getPendingJob(PatchDataJobIntentService.jobId));
    }
}
