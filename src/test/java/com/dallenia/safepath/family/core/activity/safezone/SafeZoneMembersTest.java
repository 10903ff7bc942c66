/*
 * Tests the safe-zone members screen, which lists family members with notification switches and
 * then creates a zone or saves an edited one at the stub backend. Each test starts from a backend
 * holding three profiles and zone g1, with profile 1 as the active profile, which is cleared
 * afterwards. open reaches the screen through ProfileDetailsActivity.navigate, so the intent comes
 * from the app's navigation code. The tests check the stored geofence JSON, toasts and dialogs.
 * Some also run the geofence refresh service to see which zones the geofencing client holds.
 */
package com.dallenia.safepath.family.core.activity.safezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.navigation.locationalerts.SafeZoneEditArgs;
import com.dallenia.safepath.family.core.navigation.locationalerts.SafeZonesFamilyMembersAction;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.shared.data.model.Geofence;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The safe zone's members and their notifications, created or changed at the backend. */
@RunWith(RobolectricTestRunner.class)
public class SafeZoneMembersTest {
    private BackendServer server;

    @org.junit.After
    public void forgetTheParent() {
        // The active profile id is static state, so it is reset to keep later tests from
        // inheriting it.
        com.dallenia.safepath.family.core.util.ActiveProfileHolder.setActiveProfileId(null);
    }

    @Before
    public void start() {
        server = BackendServer.shared();
        server.clear();
        server.load("{\"profiles\": [{\"id\": 1, \"name\": \"Anna\", \"type\": \"Admin\"}, {\"id\": 2, \"name\": \"Tom\", \"type\": \"Child\"},"
                + " {\"id\": 3, \"name\": \"Home\", \"type\": \"Home\"}], \"geofences\": [{\"id\": \"g1\", \"name\": \"School\"}]}");
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        // the parent using this device
        com.dallenia.safepath.family.core.util.ActiveProfileHolder.setActiveProfileId(1L);
    }

    /** The members screen as the location-alerts navigation opens it. */
    private SafeZonesFamilyMembersActivity open(Geofence zone, boolean editMode) {
        // The host is built for profile 1 only to provide navigate; its own load is not awaited.
        ProfileDetailsActivity host = Robolectric.buildActivity(ProfileDetailsActivity.class,
                ProfileDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 1L)).setup().get();
        host.navigate(new SafeZonesFamilyMembersAction(new SafeZoneEditArgs(zone, editMode)));
        Intent intent = shadowOf(host).getNextStartedActivity();
        SafeZonesFamilyMembersActivity screen = Robolectric.buildActivity(SafeZonesFamilyMembersActivity.class, intent).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.family_members_recycler_view);
        // Returns once the adapter is set and two rows are laid out, so tests can index rows 0 and
        // 1.
        SafeZonesListTest.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        return screen;
    }

    @Test
    public void createPostsTheZoneWithItsMembersSettings() {
        // A zone with no id; the test expects the stub to store it as g2, after the preloaded g1.
        Geofence zone = new Geofence();
        zone.setName("Park");
        // the place the map step gave it
        zone.setLatitude(52.5);
        zone.setRadius(100);
        SafeZonesFamilyMembersActivity screen = open(zone, false);
        RecyclerView list = screen.findViewById(R.id.family_members_recycler_view);
        assertEquals("Tom", ((SwitchCompat) list.getChildAt(1)).getText().toString());
        // Tapping the row for profile 2 should store ARRIVAL and DEPARTURE under key "2" in the
        // configuration's exceptions.
        list.getChildAt(1).performClick();
        screen.findViewById(R.id.safe_zone_create_area_button).performClick();
        SafeZonesListTest.waitFor(screen::isFinishing);

        JsonObject created = server.find("geofences", "g2");
        assertEquals("Park", created.get("name").getAsString());
        // A delta of 0 requires the exact latitude.
        assertEquals(52.5, created.get("latitude").getAsDouble(), 0);
        assertEquals(100, created.get("radius").getAsInt());
        JsonObject configuration = created.getAsJsonObject("geofenceConfiguration");
        assertTrue(configuration.get("enabled").getAsBoolean());
        assertEquals("[\"ARRIVAL\",\"DEPARTURE\"]", configuration.getAsJsonObject("exceptions").get("2").toString());
        assertEquals("Safe zone created.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backInEditModeUpdatesTheZone() {
        Geofence zone = new Geofence("g1");
        zone.setName("School");
        SafeZonesFamilyMembersActivity screen = open(zone, true);
        // In edit mode the create button is not shown; back saves instead.
        assertFalse(screen.findViewById(R.id.safe_zone_create_area_button).isShown());
        // Toggling the notified switch before back should store the configuration as disabled.
        screen.findViewById(R.id.notified_switch_button).performClick();
        screen.onBackPressed();
        SafeZonesListTest.waitFor(screen::isFinishing);
        assertFalse(server.find("geofences", "g1").getAsJsonObject("geofenceConfiguration").get("enabled").getAsBoolean());
    }

    // a zone as the repository reads it keeps its place through an edit, so the next refresh watches it
    @Test
    public void anEditedZoneKeepsItsPlaceAndStaysWatched() {
        server.load("{\"geofences\": [{\"id\": \"g1\", \"name\": \"School\", \"latitude\": 52.53, \"longitude\": 13.41, \"radius\": 200}]}");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The zone is read through the app's repository, so it carries the backend's latitude,
        // longitude and radius rather than values set by hand.
        Geofence zone = ((com.att.securefamilyplus.SecureFamilyApplication) app).getApplicationComponent()
                .geofenceRepositoryProvider.get().remote.getAll().blockingGet().get(0);
        SafeZonesFamilyMembersActivity screen = open(zone, true);
        screen.findViewById(R.id.notified_switch_button).performClick();
        screen.onBackPressed();
        SafeZonesListTest.waitFor(screen::isFinishing);
        // The radius of 200 survives the update.
        assertEquals(200, server.find("geofences", "g1").get("radius").getAsInt());

        ((com.att.securefamilyplus.SecureFamilyApplication) app).getApplicationComponent().sharedPreferencesProvider.get().edit()
                .putBoolean("X-phonenear-login-completed", true).commit();
        // onHandleIntent is called directly, so the refresh finishes before the next line; the
        // force extra is set here.
        Robolectric.setupService(com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService.class).onHandleIntent(
                new Intent("ACTION_REFRESH").putExtra("EXTRA_FORCE_REFRESH", true));
        // The registered g1 must keep the latitude read from the backend.
        assertEquals(52.53, com.google.android.gms.location.LocationServices.getGeofencingClient(app).registered().get("g1").getLatitude(), 0);
    }

    // a zone created before any refresh leaves the cache unfilled, so the push's refresh watches every zone
    @Test
    public void aRefreshAfterACreateWatchesEveryZone() {
        server.load("{\"geofences\": [{\"id\": \"g1\", \"name\": \"School\", \"radius\": 200}]}");
        Geofence zone = new Geofence();
        // A new zone with only a radius, created before any refresh has run.
        zone.setRadius(120);
        SafeZonesFamilyMembersActivity screen = open(zone, false);
        screen.findViewById(R.id.safe_zone_create_area_button).performClick();
        SafeZonesListTest.waitFor(screen::isFinishing);
        android.app.Application app = RuntimeEnvironment.getApplication();
        ((com.att.securefamilyplus.SecureFamilyApplication) app).getApplicationComponent().sharedPreferencesProvider.get().edit()
                .putBoolean("X-phonenear-login-completed", true).commit();
        // This refresh sets no force extra.
        Robolectric.setupService(com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService.class).onHandleIntent(
                new Intent("ACTION_REFRESH"));
        // Both the preloaded g1 and the new g2 must be registered.
        assertEquals(java.util.Set.of("g1", "g2"), com.google.android.gms.location.LocationServices.getGeofencingClient(app).registered().keySet());
    }

    @Test
    public void aFailedUpdateKeepsTheScreen() {
        // No zone "gone" exists in the backend, so the update fails.
        SafeZonesFamilyMembersActivity screen = open(new Geofence("gone"), true);
        screen.onBackPressed();
        // the progress dialog, then the error
        SafeZonesListTest.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2 && !ShadowDialog.getShownDialogs().get(0).isShowing());
        // The latest dialog, the error, stays showing and the screen does not finish.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
