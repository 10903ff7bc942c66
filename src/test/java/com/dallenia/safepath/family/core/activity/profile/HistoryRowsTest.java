/*
 * Checks the text and icon that the location-history list gives each event for profile 2, which
 * owns two devices in the family fixture. The rows helper loads the family and one event per
 * argument into the stub backend, then opens the profile screen. It goes from there to the history
 * screen through the history card, and reads every row back as a text-to-drawable map. Each test
 * passes raw JSON fragments for type, deviceId and data and compares the whole map.
 */
package com.dallenia.safepath.family.core.activity.profile;

import static com.dallenia.safepath.family.core.activity.profile.ProfileDetailsTest.open;
import static com.dallenia.safepath.family.core.activity.profile.ProfileDetailsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.TreeMap;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryRowsTest {
    /** Tom's history (he has a phone and a tablet) opened from his card's "see all": each row's text and icon. */
    static Map<String, Integer> rows(String... events) {
        BackendServer server = BackendServer.shared();
        server.clear();
        server.load(ProfileDetailsTest.FAMILY);
        // Builds {"events": [...]} with ids 1 to n in argument order, each for profile 2 and dated
        // today, so all rows show on the screen's first day; a comma goes before every entry but
        // the first.
        StringBuilder json = new StringBuilder("{\"events\": [");
        for (int i = 0; i < events.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\": ").append(i + 1).append(", \"profileId\": 2, \"date\": \"")
                    .append(DaySelectorTest.at(0)).append("\", ").append(events[i]).append("}");
        }
        server.load(json.append("]}").toString());
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());

        ProfileDetailsActivity details = open(2).get();
        waitFor(() -> details.binding.historyCard.getVisibility() == View.VISIBLE);
        details.binding.historyCard.getDetailsButton().performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        LocationHistoryActivity activity = Robolectric.buildActivity(LocationHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.history_recycler_view);
        // Waits until a holder exists for the last position; the loop then reads positions 0 to
        // n-1.
        waitFor(() -> list.findViewHolderForAdapterPosition(events.length - 1) != null);
        // A TreeMap keyed by row text makes the comparison with Map.of ignore display order; two
        // rows with the same text would merge into one entry.
        Map<String, Integer> rows = new TreeMap<>();
        for (int i = 0; i < events.length; i++) {
            TextView row = (TextView) list.findViewHolderForAdapterPosition(i).itemView;
            // Each row is a TextView; the Robolectric shadow maps its start compound drawable
            // (index 0 of the relative drawables) back to the resource id it was created from.
            rows.put(row.getText().toString(), shadowOf(row.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        }
        return rows;
    }

    // an arrival names the profile and, as Tom has two devices, the device; the battery row names the device and its type.
    @Test
    public void rowsShowTheEventTextAndIcon() {
        Map<String, Integer> rows = rows(
                "\"type\": \"GeofenceEvent\", \"deviceId\": \"d2\", \"data\": {\"geofenceName\": \"Home\", \"type\": \"IN\"}",
                "\"type\": \"BatteryStateChanged\", \"deviceId\": \"d3\", \"data\": {\"state\": \"Charging\", \"level\": 80}");
        // The device names in the expected texts come from the devices in the family fixture.
        assertEquals(Map.of("Tom (Tom's phone) arrived at Home", R.drawable.ic_area_default_1,
                "Tom's tablet (tablet): battery charging (80%)", R.drawable.ic_battery_map), rows);
    }

    // A scheduled alert that found no location reads the alert without one (it read the missing location's time first).
    @Test
    public void aScheduledAlertWithoutLocationSaysSo() {
        // The alert data gives a name and address but no location time.
        Map<String, Integer> rows = rows("\"type\": \"ScheduledAlert\", \"deviceId\": \"d2\","
                + " \"data\": {\"type\": \"NotAvailable\", \"name\": \"School\", \"address\": \"Main St 1\"}");
        assertEquals(Map.of("Scheduled alert School: last seen at Main St 1 (location not available)",
                R.drawable.ic_detail_events_checkin), rows);
    }
}
