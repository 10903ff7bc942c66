/*
 * Runs the geofence refresh under Robolectric. setUp loads one geofence into the shared
 * BackendServer, points RetrofitServiceFactory at it, empties the geofencing client's
 * registrations and resets the job enqueuers. Each test calls refresh, which sets the sign-in
 * flag, enqueues through enqueueRefresh, checks that the job is pending and then runs the same
 * work by calling onHandleIntent on a service itself. The assertions read the keys and radii in
 * the client's registered() map.
 */
package com.dallenia.safepath.family.core.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.jobintentservice.Jobs;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.google.android.gms.location.LocationServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.backend.BackendServer;

/** The refresh enqueued as the registration job enqueues it, run by the service the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceJobIntentServiceTest {
    private Application app;
    private BackendServer backend;
    private JobScheduler jobs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.shared();
        // BackendServer.shared() is one server for the whole process, so clear drops data that
        // other tests loaded before this load adds g1 with radius 150.
        backend.clear();
        backend.load("{\"geofences\":[{\"id\":\"g1\",\"name\":\"Home\",\"latitude\":40.7,\"longitude\":-74.0,\"radius\":150}]}");
        RetrofitServiceFactory.setBaseUrl(backend.baseUrl());
        // Registrations left by an earlier test would otherwise show up in the registered() maps
        // that the tests assert on.
        LocationServices.getGeofencingClient(app).removeGeofences();
        jobs = Jobs.fresh(app);
    }

    private void refresh(boolean signedIn, boolean force) {
        ((ActivityComponent) d.j1()).sharedPreferences().edit().putBoolean("X-phonenear-login-completed", signedIn).commit();
        GeofenceJobIntentService.enqueueRefresh(app, force);
        // Checks only that enqueueRefresh reached the scheduler under this id; the content of the
        // job is not inspected.
        assertNotNull(jobs.getPendingJob(10021));
        // The test builds the intent it expects enqueueRefresh to send, with the same action and
        // force flag, and hands it to the service directly.
        Intent work = new Intent(app, GeofenceJobIntentService.class).setAction("ACTION_REFRESH").putExtra("EXTRA_FORCE_REFRESH", force);
        Robolectric.setupService(GeofenceJobIntentService.class).onHandleIntent(work);
    }

    @Test
    public void forcedRefreshRegistersTheBackendsGeofences() {
        refresh(true, true);
        assertEquals(150f, LocationServices.getGeofencingClient(app).registered().get("g1").getRadius(), 0f);
    }

    @Test
    public void unforcedRefreshUsesTheCache() {
        // The first, forced refresh has to succeed before the backend is emptied, or the cache
        // that the second refresh reads would be empty.
        refresh(true, true);
        backend.clear();
        // After clear the backend no longer has g1, so a g1 registration here can only come from
        // the cache.
        refresh(true, false);
        assertEquals(List.of("g1"), List.copyOf(LocationServices.getGeofencingClient(app).registered().keySet()));
    }

    @Test
    public void unreachableBackendKeepsTheCachedGeofences() {
        ((ActivityComponent) d.j1()).sharedPreferences().edit().putString("prefs_geofences",
                "{\"c1\":{\"id\":\"c1\",\"latitude\":40.7,\"longitude\":-74.0,\"radius\":150}}").commit();
        // No BackendServer listens at this address, so the forced fetch fails and only c1, put
        // into prefs_geofences above, can be registered.
        RetrofitServiceFactory.setBaseUrl("http://127.0.0.1:1/");
        refresh(true, true);
        assertEquals(List.of("c1"), List.copyOf(LocationServices.getGeofencingClient(app).registered().keySet()));
    }

    @Test
    public void signedOutRefreshIsDropped() {
        // The refresh is forced but signed out, and it still leaves the client with no
        // registrations.
        refresh(false, true);
        assertTrue(LocationServices.getGeofencingClient(app).registered().isEmpty());
    }
}
