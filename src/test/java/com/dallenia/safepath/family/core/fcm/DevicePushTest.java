/*
 * Sends device-area pushes through FcmListenerServiceTest.push into the real app component wired
 * to the shared stub backend, then checks the caches, preferences, scheduled jobs, notifications
 * and EventBus events that follow. Each test starts from a cleared server holding two profiles and
 * this phone's device d1, with the session signed in.
 */
package com.dallenia.safepath.family.core.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.event.ProfileSelectedEvent;
import com.dallenia.safepath.family.core.jobintentservice.Jobs;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.shared.events.DataChangedEvent;
import com.dallenia.safepath.family.shared.events.NotificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** Pushes of the device area, handed to the declared messaging service as Firebase would. */
@RunWith(RobolectricTestRunner.class)
public class DevicePushTest {
    /**
     * Every event posted on the default EventBus while a test runs, in order, for the assertions.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityComponent component;
    private ApplicationComponent app;
    private BackendServer server;

    /**
     * Subscribing to Object collects events of any type.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // The component and its application component supply the services and providers the tests
        // read back.
        component = (ActivityComponent) d.j1();
        app = component.applicationComponent;
        // d1 becomes this phone's own UDID and the login flag is set, so pushes are handled as for
        // a signed-in user.
        app.sharedPreferencesProvider.get().edit().putString("PREFS_UDID", "d1")
                .putBoolean("X-phonenear-login-completed", true).commit();
        server = BackendServer.shared();
        // The shared server outlives each test, so it is cleared before this test's data is
        // loaded.
        server.clear();
        server.load("{\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"},{\"id\":2,\"name\":\"Tom\",\"type\":\"Child\"}],"
                + "\"devices\":[{\"id\":\"d1\",\"name\":\"Anna's phone\",\"type\":\"MOBILE\",\"profileId\":1}]}");
        // Points services created from now on at the stub server.
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void profileChangedRefreshesDeletesOrEndsTheSession() {
        // An Add push fetches the named profile from the server into the repository.
        FcmListenerServiceTest.push("{\"type\":\"ProfileChanged\",\"data\":{\"action\":\"Add\",\"id\":\"2\"}}");
        assertEquals("Tom", app.profileRepositoryProvider.get().get(2L).blockingFirst().getName());

        FcmListenerServiceTest.push("{\"type\":\"ProfileChanged\",\"data\":{\"action\":\"Delete\",\"id\":\"2\"}}");
        // firstElement yields null once the profile is gone from the cache.
        assertNull(app.profileRepositoryProvider.get().get(2L).firstElement().blockingGet());
        assertTrue(events.stream().anyMatch(e -> e instanceof ProfileSelectedEvent && ((ProfileSelectedEvent) e).getProfileId() == 2L));
        // Deleting another profile leaves the session intact.
        assertTrue(component.sessionManager().isLoggedIn());

        ((com.dallenia.safepath.family.core.data.service.DeviceLocateService) app.deviceServiceProvider.get()).fetchDevices().blockingAwait();
        // The fetch just before caches d1, this phone's device in profile 1, and deleting profile
        // 1 is then expected to end the session.
        FcmListenerServiceTest.push("{\"type\":\"ProfileChanged\",\"data\":{\"action\":\"Delete\",\"id\":\"1\"}}");
        assertFalse(component.sessionManager().isLoggedIn());
    }

    /** Deletions the server has already made, as the pushes tell: the items leave the cache and the events follow. */
    @Test
    public void deletesAlreadyMadeAtTheServerClearTheCache() throws Exception {
        // d2 in Tom's profile is loaded at the server, then fetched into the device cache, and the
        // profiles are refreshed too.
        server.load("{\"devices\":[{\"id\":\"d2\",\"name\":\"Tom's phone\",\"type\":\"MOBILE\",\"profileId\":2}]}");
        ((com.dallenia.safepath.family.core.data.service.DeviceLocateService) app.deviceServiceProvider.get()).fetchDevices().blockingAwait();
        app.profileRepositoryProvider.get().refresh().blockingAwait();
        // Clearing and reloading without d2 or profile 2 leaves the server as if both had already
        // been deleted there.
        server.clear();
        server.load("{\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"}],\"devices\":[{\"id\":\"d1\",\"profileId\":1}]}");

        // Although the server no longer has d2, the delete push still removes it from the cache
        // and posts DEVICE_DELETED.
        FcmListenerServiceTest.push("{\"type\":\"DeviceListAction\",\"data\":{\"action\":\"delete\",\"udid\":\"d2\"}}");
        assertNull(app.deviceServiceProvider.get().get("d2"));
        assertTrue(events.stream().anyMatch(e -> e instanceof NotificationEvent && ((NotificationEvent) e).type.equals("DEVICE_DELETED")));
        FcmListenerServiceTest.push("{\"type\":\"ProfileChanged\",\"data\":{\"action\":\"Delete\",\"id\":\"2\"}}");
        assertNull(app.profileRepositoryProvider.get().get(2L).firstElement().blockingGet());
    }

    @Test
    public void shareLocationChangedRefreshesTheStateTheGeofencesAndThisDevice() throws Exception {
        // Jobs.fresh hands back the scheduler the pending-job checks read.
        android.app.job.JobScheduler jobs = Jobs.fresh(RuntimeEnvironment.getApplication());
        // With the server empty, the device fetch finds nothing, so no job is scheduled and no
        // event is posted.
        server.clear();
        FcmListenerServiceTest.push("{\"type\":\"ShareLocationEnabledChanged\",\"data\":{}}");
        assertNull(jobs.getPendingJob(10021));
        assertTrue(events.isEmpty());

        // Now d1 carries shareLocation true in its data.
        server.load("{\"devices\":[{\"id\":\"d1\",\"name\":\"Anna's phone\",\"type\":\"MOBILE\",\"profileId\":1,"
                + "\"data\":{\"shareLocation\":true}}]}");
        FcmListenerServiceTest.push("{\"type\":\"ShareLocationEnabledChanged\",\"data\":{}}");
        // The device's shareLocation flag is copied into the preferences, the job is scheduled,
        // and the refreshed devices reach the repository.
        assertTrue(app.sharedPreferencesProvider.get().getBoolean("X-phonenear-share-location", false));
        assertNotNull(jobs.getPendingJob(10021));
        assertTrue(events.stream().anyMatch(e -> e instanceof DataChangedEvent && "DEVICES_REFRESHED".equals(((DataChangedEvent) e).reason)));
        assertEquals("Anna's phone", app.deviceRepositoryProvider.get().get("d1").blockingFirst().getName());
    }

    @Test
    public void messageIsKeptWithinTheWatchLimitAndNotifiedUnlessItsConversationIsOpen() {
        // A mocked number for this phone, which becomes the first half of the conversation key
        // read below.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit()
                .putBoolean("PREFS_MOCKED_PHONE_NUMBER_ENABLED", true).putString("PREFS_MOCKED_PHONE_NUMBER", "+15550100").commit();
        // A watch in Tom's profile with msisdn +15550123 that keeps at most two messages.
        server.load("{\"devices\":[{\"id\":\"w1\",\"name\":\"Tom's watch\",\"type\":\"WATCH\",\"profileId\":2,"
                + "\"data\":{\"device\":{\"type\":\"WEARABLE\",\"msisdn\":\"+15550123\",\"maxNumberOfMessages\":2}}}]}");
        ((com.dallenia.safepath.family.core.data.service.DeviceLocateService) app.deviceServiceProvider.get()).fetchDevices().blockingAwait();
        // Three messages against a limit of two: "hi" is dropped and the last two kept.
        for (String text : new String[]{"hi", "at school", "home now"}) {
            FcmListenerServiceTest.push("{\"type\":\"Message\",\"data\":{\"from\":\"+15550123\",\"text\":\"" + text + "\",\"conversationId\":\"x\"}}");
        }
        // Messages are stored under this phone's number and the sender's, joined by a colon.
        String kept = app.sharedPreferencesProvider.get().getString("prefs_messages_+15550100:+15550123", "");
        assertFalse(kept.contains("\"hi\""));
        assertTrue(kept.contains("at school") && kept.contains("home now"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The title is the watch's name rather than its number, and the text is the latest
        // message.
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Tom's watch", posted.extras.getString(androidx.core.app.NotificationCompat.EXTRA_TITLE));
        assertEquals("home now", posted.extras.getString(androidx.core.app.NotificationCompat.EXTRA_TEXT));

        // Marks that conversation as the one on screen.
        component.messageNotificationManagerProvider.get().activeConversationId = "+15550100:+15550123";
        FcmListenerServiceTest.push("{\"type\":\"Message\",\"data\":{\"from\":\"+15550123\",\"text\":\"bye\"}}");
        assertTrue(app.sharedPreferencesProvider.get().getString("prefs_messages_+15550100:+15550123", "").contains("bye"));
        // The stored conversation gains "bye", yet the notification still reads "home now", so a
        // message for the open conversation is not shown in it.
        assertEquals("home now", shadowOf(manager).getAllNotifications().get(0).extras.getString(androidx.core.app.NotificationCompat.EXTRA_TEXT));
    }
}
