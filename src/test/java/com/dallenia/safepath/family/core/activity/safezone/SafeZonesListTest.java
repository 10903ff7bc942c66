/*
 * Drives the profile screen's navigation to the safe-zone and scheduled-alert lists, then checks
 * the rows each list shows, a tap into alert editing and each list's help page. The lists read
 * from a local backend server loaded with two zones and one alert. start() clears and loads the
 * shared server and points the HTTP client factory at it, and only then builds the host activity.
 * Robolectric only records the activity a navigation starts, so each test builds that activity
 * from the recorded intent itself. The list data arrives asynchronously, so the tests poll with
 * waitFor until the list's adapter is set before asserting.
 */
package com.dallenia.safepath.family.core.activity.safezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.att.securefamilyplus.activities.OverrideSafeZonesActivity;
import com.att.securefamilyplus.activities.OverrideScheduledAlertsActivity;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.faq.FaqActivity;
import com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts.CreateEditScheduledAlertActivity;
import com.dallenia.safepath.family.core.activity.faq.FaqBuilder;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.fragment.locationalerts.scheduledalerts.ScheduledAlertsListFragment;
import com.dallenia.safepath.family.core.navigation.locationalerts.SafeZonesAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.ScheduledAlertsAction;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer;

/** The safe-zone and scheduled-alert lists that the navigation opens, and their help pages. */
@RunWith(RobolectricTestRunner.class)
public class SafeZonesListTest {
    /**
     * Profile details activity created for profile 7; its navigate() calls start the screens under
     * test.
     */
    private ProfileDetailsActivity host;

    @Before
    public void start() {
        BackendServer server = BackendServer.shared();
        // Cleared before loading so no data left by another test on the shared server shows up in
        // the lists.
        server.clear();
        server.load("{\"geofences\": [{\"id\": \"g1\", \"name\": \"Home\"}, {\"id\": \"g2\", \"name\": \"School\"}],"
                + " \"scheduledAlerts\": [{\"id\": \"a1\", \"name\": \"Tom at school\"}]}");
        // Set before any screen is built, so the screens' requests go to this server.
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        host = Robolectric.buildActivity(ProfileDetailsActivity.class,
                ProfileDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 7L)).setup().get();
    }

    /**
     * Polls for up to 5000 ms of wall time, advancing the main looper 10 ms per round so posted
     * results get delivered. On timeout it returns quietly and leaves the following assertions to
     * fail. For example, an adapter set after 30 ms ends the loop after about three rounds.
     */
    static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void safeZonesListShowsTheBackendsZonesAndItsHelp() {
        host.navigate(new SafeZonesAction());
        // Building the activity from this recorded intent gives it the extras the navigation put
        // there.
        Intent intent = shadowOf(host).getNextStartedActivity();
        OverrideSafeZonesActivity zones = Robolectric.buildActivity(OverrideSafeZonesActivity.class, intent).setup().get();
        ListView list = zones.findViewById(R.id.safe_zones_list);
        waitFor(() -> list.getAdapter() != null);
        // The two geofences loaded in start(); the adapter's items are the zone names themselves,
        // so item 0 is the string Home.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Home", list.getAdapter().getItem(0));

        // The help menu item starts the FAQ page, and its intent carries a serialized FaqBuilder
        // whose help-button element is checked as well as the page title.
        shadowOf(zones).clickMenuItem(R.id.action_help);
        Intent help = shadowOf(zones).getNextStartedActivity();
        FaqActivity page = Robolectric.buildActivity(FaqActivity.class, help).setup().get();
        assertEquals("Safe zones help", page.getTitle().toString());
        assertEquals("SafezoneHelpBtn", ((FaqBuilder) help.getSerializableExtra(FaqActivity.EXTRA_FAQ)).getHelpBtnElement());
    }

    @Test
    public void scheduledAlertsListShowsTheBackendsAlertsAndItsHelp() {
        host.navigate(new ScheduledAlertsAction());
        OverrideScheduledAlertsActivity alerts = Robolectric.buildActivity(OverrideScheduledAlertsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Idled so the fragment transaction is committed before the fragment is looked up in the
        // content container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alerts.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ScheduledAlertsListFragment);
        ListView list = alerts.findViewById(R.id.scheduled_alerts_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Tom at school", list.getAdapter().getItem(0));
        // Row 0 is clicked with no view; the started edit intent must carry the alert's id, a1,
        // from the loaded data.
        list.performItemClick(null, 0, 0);
        Intent edit = shadowOf(alerts).getNextStartedActivity();
        assertEquals(CreateEditScheduledAlertActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("a1", edit.getStringExtra(CreateEditScheduledAlertActivity.EXTRA_SCHEDULED_ALERT_ID));

        shadowOf(alerts).clickMenuItem(R.id.action_help);
        FaqActivity page = Robolectric.buildActivity(FaqActivity.class, shadowOf(alerts).getNextStartedActivity()).setup().get();
        assertEquals("Scheduled alerts help", page.getTitle().toString());
    }
}
