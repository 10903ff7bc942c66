/*
 * Follows the calls and texts of profile 2 from its profile page into CallAndTextActivity.
 * activity builds one phone record for device d2 dated some days back through DaySelectorTest.at,
 * and rows gives the list's item count. The test seeds two calls and a text for today, a call for
 * yesterday and one blocked contact. It then checks the chart, the list, the texts tab, a pull to
 * refresh and the day picker, waiting through ProfileDetailsTest.waitFor. A Timber tree is planted
 * to capture log messages and is uprooted in finally.
 */
package com.dallenia.safepath.family.core.activity.profile;

import static com.dallenia.safepath.family.core.activity.profile.DaySelectorTest.at;
import static com.dallenia.safepath.family.core.activity.profile.ProfileDetailsTest.open;
import static com.dallenia.safepath.family.core.activity.profile.ProfileDetailsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.callandtext.CallAndTextActivity;
import com.dallenia.safepath.family.core.component.callandtext.compoundgraph.CompoundGraphView;
import com.dallenia.safepath.family.core.fragment.callandtext.CallAndTextFragment;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubs.backend.BackendServer;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class CallAndTextTest {
    /**
     * Builds one JSON record by joining strings; every record is incoming with duration 60. The
     * type and number are inserted as they are, so they must not contain quotes.
     */
    static String activity(String type, String number, int daysBack) {
        return "{\"deviceId\": \"d2\", \"type\": \"" + type + "\", \"number\": \"" + number + "\", \"incoming\": true,"
                + " \"date\": \"" + at(daysBack) + "\", \"duration\": 60}";
    }

    /**
     * Returning -1 while the list or its adapter is missing lets conditions such as rows == 2 stay
     * false instead of throwing.
     */
    static int rows(CallAndTextActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    // the card opens the page; calls by day in the chart, the day's calls listed;
    // the texts tab switches and logs; a pull reloads; picking yesterday shows its page.
    @Test
    public void callsAndTextsOfTheDayWithTheirChart() throws Exception {
        BackendServer server = BackendServer.shared();
        server.clear();
        server.load(ProfileDetailsTest.FAMILY);
        server.load("{\"phoneActivity\": [" + activity("CALL", "+15550001", 0) + "," + activity("CALL", "+15550002", 0) + ","
                + activity("TEXT", "+15550001", 0) + "," + activity("CALL", "+15550003", 1) + "],"
                + "\"contacts\": [{\"deviceId\": \"d2\", \"phoneNumber\": \"+15550001\", \"state\": \"blocked\"}]}");
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        ProfileDetailsTest.Logged logged = new ProfileDetailsTest.Logged();
        Timber.plant(logged);
        try {
            ProfileDetailsActivity details = open(2).get();
            // Waits for the card's loaded description before its header button is used, so the
            // page opens with data in place.
            waitFor(() -> ProfileDetailsTest.description(details.binding.callTextCard).equals("1 lines"));
            details.binding.callTextCard.getHeaderButton().performClick();
            Intent intent = shadowOf(details).getNextStartedActivity();
            assertEquals(CallAndTextActivity.class.getName(), intent.getComponent().getClassName());

            CallAndTextActivity activity = Robolectric.buildActivity(CallAndTextActivity.class, intent).setup().get();
            // Today's page lists two rows, the two calls seeded for today.
            waitFor(() -> rows(activity) == 2);
            // The first data set holds one bar per day, with index 6 for today and 5 for
            // yesterday: 2 calls today and 1 yesterday.
            BarDataSet bars = ((CompoundGraphView) activity.findViewById(R.id.graph)).getChart().getData().getDataSets().get(0);
            assertEquals(2f, bars.getEntryForIndex(6).getY(), 0f);
            assertEquals(1f, bars.getEntryForIndex(5).getY(), 0f);
            // a row's time as the app shows times of day
            String time = android.text.format.DateFormat.getTimeFormat(activity).format(java.util.Date.from(java.time.Instant.parse(at(0))));
            assertTrue(((android.widget.TextView) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0)).getText().toString().endsWith(", " + time));

            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            // Tab 1 holds the texts. Its single row is today's text, and the switch logs a message
            // containing CallTextTextTabBtn, which the planted tree catches.
            tabs.getTabAt(1).select();
            waitFor(() -> rows(activity) == 1);
            assertTrue(logged.messages.stream().anyMatch(m -> m.contains("CallTextTextTabBtn")));

            // The new record is loaded before the refresh; the texts list then has two rows, so
            // the load added to the existing records.
            server.load("{\"phoneActivity\": [" + activity("TEXT", "+15550004", 0) + "]}");
            // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it by
            // reflection lets the test call onRefresh the way a pull gesture would.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh))).onRefresh();
            waitFor(() -> rows(activity) == 2);

            // Clicking the title opens the day selector, and a second of looper time lets it show
            // before its list is read.
            activity.daySelectorViewContainer.binding.titleLinearLayout.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            RecyclerView days = activity.daySelectorViewContainer.binding.daySelectorRecyclerView;
            // Position 5 in the selector is yesterday, as the new page's EXTRA_DAY_OFFSET of 1
            // confirms.
            waitFor(() -> days.findViewHolderForAdapterPosition(5) != null);
            days.findViewHolderForAdapterPosition(5).itemView.performClick();
            waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.call_and_text_container)
                    .getArguments().getInt("EXTRA_DAY_OFFSET") == 1 && rows(activity) == 1);
            // yesterday's page charts the seven days up to today, as labelled: today's two calls last
            CompoundGraphView graph = activity.getSupportFragmentManager().findFragmentById(R.id.call_and_text_container)
                    .getView().findViewById(R.id.graph);
            // The new page's chart fills in after its fragment appears, so its bars are read only
            // once data is set.
            waitFor(() -> graph.getChart().getData() != null);
            bars = graph.getChart().getData().getDataSets().get(0);
            assertEquals(2f, bars.getEntryForIndex(6).getY(), 0f);
            assertEquals(1f, bars.getEntryForIndex(5).getY(), 0f);
        } finally {
            // Uprooting in finally keeps the tree from collecting logs in later tests, even when
            // an assertion fails.
            Timber.uproot(logged);
        }
    }
}
