/*
 * Drives the location-history screen through its day selector, using the shared stub backend and
 * Robolectric. The test seeds the family plus two profile-2 events, one dated today and one
 * yesterday, then opens the profile screen with ProfileDetailsTest.open. It follows the history
 * card's details button and builds LocationHistoryActivity from the intent that button started. A
 * planted Timber tree collects log lines so the selection's analytics message can be checked.
 */
package com.dallenia.safepath.family.core.activity.profile;

import static com.dallenia.safepath.family.core.activity.profile.ProfileDetailsTest.open;
import static com.dallenia.safepath.family.core.activity.profile.ProfileDetailsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity;
import com.dallenia.safepath.family.core.component.dayselector.DaySelectorState;
import com.dallenia.safepath.family.core.helpers.date.DateFormatter;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import stubs.backend.BackendServer;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class DaySelectorTest {
    /**
     * Returns an ISO-8601 instant one hour after local midnight of the day daysBack days ago, so
     * the time falls inside that local day rather than on its edge; for example, at(1) is
     * yesterday at 01:00 local time, printed in UTC by Instant.toString. HistoryRowsTest reuses it
     * to date its events.
     */
    static String at(int daysBack) {
        return LocalDate.now().minusDays(daysBack).atStartOfDay(ZoneId.systemDefault()).plusHours(1).toInstant().toString();
    }

    // the history card opens the day selector's screen; picking yesterday shows its date and events and logs it.
    @Test
    public void pickingADayShowsItsDateAndEvents() {
        BackendServer server = BackendServer.shared();
        // Clearing empties whatever earlier tests loaded into the shared server, so only this
        // family and these two events are served.
        server.clear();
        server.load(ProfileDetailsTest.FAMILY);
        // Event 1 is dated today and event 2 yesterday, so the screen's first day should list only
        // event 1, and after picking yesterday only event 2.
        server.load("{\"events\": [{\"id\": 1, \"type\": \"ARRIVAL\", \"profileId\": 2, \"date\": \"" + at(0) + "\"},"
                + "{\"id\": 2, \"type\": \"SOS\", \"profileId\": 2, \"date\": \"" + at(1) + "\"}]}");
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        ProfileDetailsTest.Logged logged = new ProfileDetailsTest.Logged();
        // Planted before any screen opens so the day-selected line is captured; it is uprooted in
        // finally so it does not keep collecting in later tests.
        Timber.plant(logged);
        try {
            ProfileDetailsActivity details = open(2).get();
            waitFor(() -> details.binding.historyCard.getVisibility() == View.VISIBLE);
            details.binding.historyCard.getDetailsButton().performClick();
            Intent intent = shadowOf(details).getNextStartedActivity();
            assertEquals(LocationHistoryActivity.class.getName(), intent.getComponent().getClassName());

            LocationHistoryActivity activity = Robolectric.buildActivity(LocationHistoryActivity.class, intent).setup().get();
            // waitFor pumps the main looper until the backend answer has filled the list with
            // today's single event.
            waitFor(() -> activity.getAdapter().getCurrentList().size() == 1);
            assertEquals(1L, activity.getAdapter().getCurrentList().get(0).getEvent().getId().longValue());

            activity.daySelectorViewContainer.binding.titleLinearLayout.performClick();
            // Idling a second of main-looper time lets delayed UI work run before the selector's
            // state is read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            RecyclerView days = activity.daySelectorViewContainer.binding.daySelectorRecyclerView;
            assertEquals(DaySelectorState.Showing, activity.daySelectorViewContainer.binding.daySelectorRecyclerView.getState());
            // Adapter position 5 is the entry the test takes for yesterday; the event id, date
            // text and logged date checked below confirm it.
            waitFor(() -> days.findViewHolderForAdapterPosition(5) != null);
            days.findViewHolderForAdapterPosition(5).itemView.performClick();

            waitFor(() -> activity.getAdapter().getCurrentList().size() == 1
                    && activity.getAdapter().getCurrentList().get(0).getEvent().getId() == 2L);
            // The expected title is yesterday at local midnight, formatted with the "d MMMM yyyy"
            // pattern.
            Date yesterday = Date.from(LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
            assertEquals(DateFormatter.format(yesterday, "d MMMM yyyy"),
                    activity.daySelectorViewContainer.binding.dateTextView.getText().toString());
            // LocalDate prints in yyyy-MM-dd form, so the log message must hold the event name and
            // that exact date after "Date=".
            assertTrue(logged.messages.stream().anyMatch(m -> m.contains("DaySelectorDaySelected") && m.contains("Date=" + LocalDate.now().minusDays(1))));
            // A further second of idle lets the selector close after the pick, so its list is
            // GONE.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(View.GONE, activity.findViewById(R.id.day_selector_recycler_view).getVisibility());
        } finally {
            Timber.uproot(logged);
        }
    }
}
