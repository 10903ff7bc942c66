package com.dallenia.safepath.family.core.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.event.ProfileSelectedEvent;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** Pushes of the device area, handed to the declared messaging service as Firebase would. */
@RunWith(RobolectricTestRunner.class)
public class DevicePushTest {
    private final List<Object> events = new ArrayList<>();
    private ActivityComponent component;
    private ApplicationComponent app;
    private BackendServer server;

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        component = (ActivityComponent) d.j1();
        app = component.applicationComponent;
        app.sharedPreferencesProvider.get().edit().putString("PREFS_UDID", "d1")
                .putBoolean("X-phonenear-login-completed", true).commit();
        server = BackendServer.shared();
        server.clear();
        server.load("{\"profiles\":[{\"id\":1,\"name\":\"Anna\",\"type\":\"Admin\"},{\"id\":2,\"name\":\"Tom\",\"type\":\"Child\"}],"
                + "\"devices\":[{\"id\":\"d1\",\"name\":\"Anna's phone\",\"type\":\"MOBILE\",\"profileId\":1}]}");
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void push(String data) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("data", data);
        intent.putExtra("google.message_id", "m" + System.nanoTime());
        Robolectric.setupService(FcmListenerService.class).handleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileChangedRefreshesDeletesOrEndsTheSession() {
        push("{\"type\":\"ProfileChanged\",\"data\":{\"action\":\"Add\",\"id\":\"2\"}}");
        assertEquals("Tom", app.profileRepositoryProvider.get().get(2L).blockingFirst().getName());

        push("{\"type\":\"ProfileChanged\",\"data\":{\"action\":\"Delete\",\"id\":\"2\"}}");
        assertNull(app.profileRepositoryProvider.get().get(2L).firstElement().blockingGet());
        assertTrue(events.stream().anyMatch(e -> e instanceof ProfileSelectedEvent && ((ProfileSelectedEvent) e).getProfileId() == 2L));
        assertTrue(component.sessionManager().isLoggedIn());

        ((com.dallenia.safepath.family.core.data.service.DeviceLocateService) app.deviceServiceProvider.get()).fetchDevices().blockingAwait();
        push("{\"type\":\"ProfileChanged\",\"data\":{\"action\":\"Delete\",\"id\":\"1\"}}");
        assertFalse(component.sessionManager().isLoggedIn());
    }
}
