/*
 * Hands pushes to FcmListenerService the way the platform delivers them, as RECEIVE intents passed
 * to handleIntent, and checks what each kind of message leads to: notifications, EventBus events,
 * scheduled jobs, started services, ring playback, and calls on a FakeDevices that replaces the
 * device service. The static push helper is shared with DevicePushTest, and each test begins
 * signed in with events being collected.
 */
package com.dallenia.safepath.family.core.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.command.LocateCommand;
import com.dallenia.safepath.family.core.services.foreground.LocateForegroundService;
import com.dallenia.safepath.family.core.event.DeviceAddedEvent;
import com.dallenia.safepath.family.core.event.LocationEvent;
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService;
import com.dallenia.safepath.family.core.managers.RingManager;
import com.dallenia.safepath.family.shared.events.DataChangedEvent;
import com.dallenia.safepath.family.shared.events.DeviceEvent;

import com.dallenia.safepath.family.core.data.service.AccountService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** Pushes delivered to the service the manifest declares, as the platform hands them over. */
@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {
    /**
     * Every event the default EventBus delivers during a test.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * A fresh fake per test, installed as the component's device service in setUp.
     */
    private final FakeDevices devices = new FakeDevices();
    private Application app;
    private ActivityComponent component;

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        component = (ActivityComponent) d.j1();
        // The provider now returns the fake, so the service's device calls land in devices.calls
        // instead of at a backend.
        component.deviceServiceProvider = () -> devices;
        EventBus.getDefault().register(this);
        // Signed in by default; a test that needs the signed-out path flips the flag itself.
        signIn(true);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the login-completed flag changes; commit makes it visible at once.
     */
    private void signIn(boolean signedIn) {
        component.sharedPreferences().edit().putBoolean("X-phonenear-login-completed", signedIn).commit();
    }

    /** A data message whose "data" is the app's notification JSON. */
    public static void push(String data) {
        // The delivery action; the "data" extra carries the app's notification JSON.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("data", data);
        // nanoTime gives each message its own id.
        intent.putExtra("google.message_id", "m" + System.nanoTime());
        // setupService builds a new service instance for every push.
        Robolectric.setupService(FcmListenerService.class).handleIntent(intent);
        // Idling the main looper runs work posted there before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void scheduledAlertPushPostsItsNotification() {
        push("{\"type\":\"ScheduledAlert\",\"data\":{\"message\":\"Ann is not at School\"}}");
        android.app.Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Ann is not at School", posted.extras.getString(NotificationCompat.EXTRA_TEXT));
    }

    @Test
    public void visiblePartOfADataPushGivesItsTitle() {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("data", "{\"type\":\"ScheduledAlert\",\"data\":{\"message\":\"Ann is not at School\"}}");
        // The visible part's title is expected to become the posted notification's title, with the
        // data message supplying the text.
        intent.putExtra("gcm.n.title", "School check");
        intent.putExtra("google.message_id", "m" + System.nanoTime());
        Robolectric.setupService(FcmListenerService.class).handleIntent(intent);
        android.app.Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("School check", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Ann is not at School", posted.extras.getString(NotificationCompat.EXTRA_TEXT));
    }

    @Test
    public void signedOutPushDoesNothing() {
        signIn(false);
        push("{\"type\":\"ScheduledAlert\",\"data\":{\"message\":\"x\"}}");
        // A signed-out user gets no notification for a push that would otherwise post one.
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void visibleNotificationWithoutDataIsPosted() {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("gcm.n.title", "Hello");
        intent.putExtra("gcm.n.body", "Welcome");
        intent.putExtra("gcm.n.e", "1");
        intent.putExtra("google.message_id", "m" + System.nanoTime());
        Robolectric.setupService(FcmListenerService.class).handleIntent(intent);
        android.app.Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Hello", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        // A push with only a visible part goes on the "general" channel.
        assertEquals("general", posted.getChannelId());
    }

    @Test
    public void devicesAndCheckinKeysDoTheirWork() throws Exception {
        android.app.job.JobScheduler jobs = com.dallenia.safepath.family.core.jobintentservice.Jobs.fresh(app);
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Bare "devices" and "checkin" keys, with no data JSON; each is expected to trigger its
        // own work.
        intent.putExtra("devices", "1");
        intent.putExtra("checkin", "true");
        intent.putExtra("google.message_id", "m" + System.nanoTime());
        Robolectric.setupService(FcmListenerService.class).handleIntent(intent);
        assertTrue(events.stream().anyMatch(e -> e instanceof DeviceEvent
                && ((DeviceEvent) e).type.equals("CIRCLE_NEW_LOCAL_NETWORK_DEVICE")));
        // The checkin key leaves the PatchDataJobIntentService job pending, while the devices key
        // posts the new-local-network-device event.
        assertTrue(jobs.getPendingJob(PatchDataJobIntentService.jobId) != null);
    }

    @Test
    public void newTokenIsStoredAndSentForTheDevice() {
        // onNewToken is called directly rather than through an intent.
        Robolectric.setupService(FcmListenerService.class).onNewToken("tok-1");
        assertEquals("tok-1", FcmTokenProvider.getToken());
        // The token is kept by FcmTokenProvider and also sent through the device service, logged
        // as "token tok-1".
        assertEquals(List.of("token tok-1"), devices.calls);
    }

    @Test
    public void accountChangedRefreshesTheAccount() {
        // A one-element array lets the lambda count refreshes.
        int[] refreshed = {0};
        component.accountServiceProvider = () -> new AccountService() {
            // get and deactivateAccount never finish, so only refresh can have an effect.
            @Override public Single<Account> get() { return Single.never(); }
            @Override public Completable refresh() { return Completable.fromAction(() -> refreshed[0]++); }
            @Override public Completable deactivateAccount() { return Completable.never(); }
        };
        push("{\"type\":\"AccountChanged\",\"data\":{\"action\":\"Update\"}}");
        // Exactly one refresh per AccountChanged push.
        assertEquals(1, refreshed[0]);
    }

    @Test
    public void deviceListActions() {
        // d2 must be cached so the delete has a device to remove.
        devices.devices.put("d2", new Device("d2"));
        push("{\"type\":\"DeviceListAction\",\"data\":{\"action\":\"delete\",\"udid\":\"d2\"}}");
        // The actions are written in mixed case, ADD upper and the rest lower, and each is
        // expected to be handled.
        push("{\"type\":\"DeviceListAction\",\"data\":{\"action\":\"ADD\",\"udid\":\"d3\"}}");
        push("{\"type\":\"DeviceListAction\",\"data\":{\"action\":\"update\",\"udid\":\"d4\"}}");
        push("{\"type\":\"DeviceListAction\",\"data\":{\"action\":\"updateAll\"}}");
        // delete, ADD, update and updateAll log "delete d2", "fetch", "refresh d4" and "fetch" in
        // turn.
        assertEquals(List.of("delete d2", "fetch", "refresh d4", "fetch"), devices.calls);
        assertTrue(events.stream().anyMatch(e -> e instanceof DeviceAddedEvent && "d3".equals(((DeviceAddedEvent) e).udid)));
        assertTrue(events.stream().anyMatch(e -> e instanceof DataChangedEvent && "DEVICES_REFRESHED".equals(((DataChangedEvent) e).reason)));
        // Deleting someone else's device leaves the session signed in.
        assertTrue(component.sessionManager().isLoggedIn());
    }

    @Test
    public void ownDeviceDeletedSignsOut() {
        // own-1 becomes this phone's UDID.
        component.sharedPreferences().edit().putString("PREFS_UDID", "own-1").commit();
        push("{\"type\":\"DeviceListAction\",\"data\":{\"action\":\"delete\",\"udid\":\"own-1\"}}");
        assertFalse(component.sessionManager().isLoggedIn());
        // Deleting this phone's own device signs out without any device-service call.
        assertTrue(devices.calls.isEmpty());
    }

    @Test
    public void failedDeleteTellsNoScreen() {
        devices.devices.put("d2", new Device("d2"));
        // Every fake call now errors, so the delete call fails.
        devices.failure = new RuntimeException("offline");
        push("{\"type\":\"DeviceListAction\",\"data\":{\"action\":\"delete\",\"udid\":\"d2\"}}");
        // A failed delete posts no DataChangedEvent, so screens are not told to refresh.
        assertFalse(events.stream().anyMatch(e -> e instanceof DataChangedEvent));
    }

    @Test
    public void locationResponseUpdatesTheDeviceAndPostsAnEvent() {
        devices.devices.put("d5", new Device("d5"));
        // createdAt is epoch milliseconds and becomes the device's location time.
        push("{\"type\":\"LocationResponse\",\"udid\":\"d5\",\"createdAt\":1700000000000,"
                + "\"data\":{\"location\":{\"latitude\":48.1,\"longitude\":11.5,\"accuracy\":12}}}");
        // The coordinate is copied exactly, hence a delta of 0.
        assertEquals(48.1, devices.devices.get("d5").getLocation().getLatitude(), 0);
        assertEquals(Long.valueOf(1700000000000L), devices.devices.get("d5").getLocationTime());
        assertTrue(events.stream().anyMatch(e -> e instanceof LocationEvent));
    }

    @Test
    public void locateCommandStartsTheLocateServiceWithLocationPermission() {
        push("{\"type\":\"LocateCommand\",\"data\":{\"id\":\"c1\"}}");
        // Without location permission no service is started.
        assertNull(shadowOf(app).getNextStartedService());
        // Both fine location and the foreground-service-location permission are granted before the
        // second push.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                "android.permission.FOREGROUND_SERVICE_LOCATION");
        push("{\"type\":\"LocateCommand\",\"data\":{\"id\":\"c1\"}}");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocateForegroundService.class.getName(), started.getComponent().getClassName());
        assertEquals("START", started.getAction());
        // The command travels as a Parcelable inside a bundle extra, both named
        // EXTRA_LOCATE_COMMAND.
        LocateCommand command = started.getBundleExtra("EXTRA_LOCATE_COMMAND").getParcelable("EXTRA_LOCATE_COMMAND");
        assertEquals("c1", command.getId());
    }

    @Test
    public void ringPlaysAtFullVolumeForTheTimeoutWithAnAlert() throws Exception {
        // Every media source reports a 60 s length, longer than the 30 s timeout, so the stop must
        // come from the timeout and not from playback ending.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // the ring timeout is the server's client configuration's
        stubs.backend.BackendServer server = stubs.backend.BackendServer.shared();
        server.clear();
        server.load("{\"clientConfiguration\": {\"general\": {\"ringTimeout\": 30}}}");
        // Services created from now on point at this server.
        com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        // a main-thread reader gets the defaults at once, and the server's once read in the background
        com.dallenia.safepath.family.core.data.service.ClientConfigurationService configuration = component.clientConfigurationServiceProvider.get();
        assertEquals(0, configuration.getConfiguration().general.ringTimeout);
        // Polls every 10 ms, at most 500 times, about 5 s, until the background read brings in 30.
        for (int i = 0; i < 500 && configuration.getConfiguration().general.ringTimeout == 0; i++) Thread.sleep(10);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 2 is the level the ring must restore when it ends.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        push("{\"type\":\"Ring\"}");
        RingManager ring = component.ringManagerProvider.get();
        assertTrue(ring.mediaPlayer.isPlaying());
        // Ringing raises the music stream to its maximum and posts one notification.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1, shadowOf(notifications()).size());
        // After 29 of the 30 seconds the sound is still playing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(29));
        assertTrue(ring.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // At 30 seconds the player field is null and the volume is back at 2.
        assertNull(ring.mediaPlayer);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void unknownOrMalformedPushGoesToTheFallback() {
        push("{\"type\":\"Unheard\",\"data\":{}}");
        // Text that is not JSON at all.
        push("not json, but names a type");
        // Neither an unknown type nor unreadable data posts a notification or calls the device
        // service.
        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(devices.calls.isEmpty());
    }
}
