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

/** Z1: the safe zone's members and their notifications, created or changed at the backend. */
@RunWith(RobolectricTestRunner.class)
public class SafeZoneMembersTest {
    private BackendServer server;

    @org.junit.After
    public void forgetTheParent() {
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
        ProfileDetailsActivity host = Robolectric.buildActivity(ProfileDetailsActivity.class,
                ProfileDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 1L)).setup().get();
        host.navigate(new SafeZonesFamilyMembersAction(new SafeZoneEditArgs(zone, editMode)));
        Intent intent = shadowOf(host).getNextStartedActivity();
        SafeZonesFamilyMembersActivity screen = Robolectric.buildActivity(SafeZonesFamilyMembersActivity.class, intent).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.family_members_recycler_view);
        SafeZonesListTest.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        return screen;
    }

    @Test
    public void createPostsTheZoneWithItsMembersSettings() {
        Geofence zone = new Geofence();
        zone.setName("Park");
        SafeZonesFamilyMembersActivity screen = open(zone, false);
        RecyclerView list = screen.findViewById(R.id.family_members_recycler_view);
        assertEquals("Tom", ((SwitchCompat) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        screen.findViewById(R.id.safe_zone_create_area_button).performClick();
        SafeZonesListTest.waitFor(screen::isFinishing);

        JsonObject created = server.find("geofences", "g2");
        assertEquals("Park", created.get("name").getAsString());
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
        assertFalse(screen.findViewById(R.id.safe_zone_create_area_button).isShown());
        screen.findViewById(R.id.notified_switch_button).performClick();
        screen.onBackPressed();
        SafeZonesListTest.waitFor(screen::isFinishing);
        assertFalse(server.find("geofences", "g1").getAsJsonObject("geofenceConfiguration").get("enabled").getAsBoolean());
    }

    @Test
    public void aFailedUpdateKeepsTheScreen() {
        SafeZonesFamilyMembersActivity screen = open(new Geofence("gone"), true);
        screen.onBackPressed();
        // the progress dialog, then the error
        SafeZonesListTest.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2 && !ShadowDialog.getShownDialogs().get(0).isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
