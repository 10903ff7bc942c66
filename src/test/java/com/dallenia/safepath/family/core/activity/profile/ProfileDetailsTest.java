/*
 * Tests the profile details screen's cards against the shared stub backend. Other test classes in
 * the package reuse its helpers: the FAMILY fixture, the Logged tree, waitFor and open. Before
 * each test, startBackend resets the backend to FAMILY and points Retrofit at it. Tests then call
 * load again to add profiles, devices or usage, or change stored records through server.find. The
 * cards fill after backend calls return, so most checks go through waitFor, which pumps the main
 * looper until a condition holds.
 */
package com.dallenia.safepath.family.core.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallenia.safepath.family.core.AppHolder;
import com.dallenia.safepath.family.core.adapter.slidercard.SliderCardHistoryAdapter;
import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry;
import com.dallenia.safepath.family.core.navigation.NavigationAction;
import com.dallenia.safepath.family.core.navigation.NavigationHandler;
import com.dallenia.safepath.family.core.navigation.Navigator;
import com.dallenia.safepath.family.core.navigation.NavigatorRegistry;
import com.dallenia.safepath.family.core.navigation.drive.DriveDetailsNavigation;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsProfileDetailsAction;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsProfileDetailsArgs;
import com.google.gson.Gson;
import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity;
import com.dallenia.safepath.family.core.component.SliderCardView;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.shared.events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsTest {
    /**
     * All seven weekdays, spliced into every schedule so each one applies today whatever the
     * weekday.
     */
    static final String ALL_DAYS = "[\"MONDAY\",\"TUESDAY\",\"WEDNESDAY\",\"THURSDAY\",\"FRIDAY\",\"SATURDAY\",\"SUNDAY\"]";
    /**
     * Profile 1 is the admin owner, and profile 2 a child with filters and two off times, the
     * second carrying an extension dated a week before the run. Profile 3 is a child with no data.
     * Both devices belong to profile 2, and only d2 is flagged carrier. The plan's features make
     * the location, call/text and network-limit cards available.
     */
    static final String FAMILY = "{"
            + "\"account\": {\"ownProfileId\": 1, \"role\": \"Admin\"},"
            + "\"plan\": {\"restricted\": false, \"features\": [\"PARENTAL_CONTROLS\", \"LOCATION\", \"CARRIER_CALL_TEXT\","
            + "  \"CALL_TEXT\", \"CARRIER_NETWORK_LIMITS\"]},"
            + "\"profiles\": [{\"id\": 1, \"name\": \"Anna\", \"type\": \"Admin\"},"
            + "  {\"id\": 2, \"name\": \"Tom\", \"type\": \"Child\", \"data\": {\"filtersEnabled\": true, \"ageGroup\": \"Teen\","
            + "    \"offTimesEnabled\": true, \"offTimes\": [{\"type\": \"OffTime\", \"enabled\": true, \"start\": \"22:00\","
            + "      \"end\": \"06:00\", \"days\": " + ALL_DAYS + "},"
            + "     {\"type\": \"OffTime\", \"enabled\": true, \"start\": \"12:00\", \"end\": \"13:00\", \"days\": " + ALL_DAYS + ","
            + "      \"extensions\": [{\"date\": \"" + LocalDate.now().minusWeeks(1) + "\", \"start\": \"PT30M\"}]}]}},"
            + "  {\"id\": 3, \"name\": \"Mia\", \"type\": \"Child\"}],"
            + "\"devices\": [{\"id\": \"d2\", \"name\": \"Tom's phone\", \"type\": \"MOBILE\", \"profileId\": 2, \"carrier\": true},"
            + "  {\"id\": \"d3\", \"name\": \"Tom's tablet\", \"type\": \"TABLET\", \"profileId\": 2}]}";

    /**
     * Set in startBackend; tests use it to add data or to change stored records in place.
     */
    BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.shared();
        server.clear();
        server.load(FAMILY);
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
    }

    /** The messages logged while it is planted (the screens log their analytics events). */
    static final class Logged extends timber.log.Timber.DebugTree {
        final java.util.List<String> messages = new java.util.ArrayList<>();

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Only the message text is kept; priority, tag and throwable are dropped, so checks
            // match on message content.
            messages.add(message);
        }
    }

    /**
     * Checks the condition first, so one that already holds returns at once. Otherwise it idles
     * the main looper so posted callbacks run, sleeps 20 ms so background work such as HTTP calls
     * to the stub can progress, and tries again. After 10 seconds of wall-clock time it fails with
     * an AssertionError, and an interrupt fails the test as well.
     */
    static void waitFor(BooleanSupplier condition) {
        long wallEnd = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > wallEnd) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen as the program does: a navigation action, the registry's handler, its intent. */
    static ActivityController<ProfileDetailsActivity> open(long profileId) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppHolder.navigation.navigate(app, new NetworkLimitsProfileDetailsAction(new NetworkLimitsProfileDetailsArgs(profileId)));
        // Takes the intent the navigation handler started, which also checks that this action
        // resolves to the details screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the activity to resumed; the controller is returned so callers can pause and
        // resume it.
        return Robolectric.buildActivity(ProfileDetailsActivity.class, intent).setup();
    }

    static String description(SliderCardView card) {
        // String.valueOf renders a null text as "null" instead of throwing, so waitFor conditions
        // can call this before a card is filled.
        return String.valueOf(card.getBinding().descriptionTextView.getText());
    }

    // the cards load from the backend and fill; a refresh event reloads them.
    @Test
    public void cardsShowTheProfileAndReloadOnRefresh() {
        ProfileDetailsActivity activity = open(2).get();
        SliderCardView filter = activity.binding.filterCard;
        // Waiting on the call/text card too makes sure its data has arrived; the fixture has one
        // device flagged carrier.
        waitFor(() -> filter.getVisibility() == View.VISIBLE && description(activity.binding.callTextCard).equals("1 lines"));

        assertEquals("Medium", description(filter));
        // 22:00 to 06:00 counts 8 hours; 12:00 to 13:00, whose reward was last week, 1 hour more.
        assertEquals("Today: 9 h", description(activity.binding.offTimeCard));
        assertEquals("2", description(activity.binding.devicesCard));
        assertEquals(View.VISIBLE, activity.binding.locationCard.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.networkLimitsCard.getVisibility());
        assertEquals("Not set", description(activity.binding.networkLimitsCard));
        // The score card stays hidden for this profile and plan.
        assertEquals(View.GONE, activity.binding.scoreCard.getVisibility());
        assertEquals("Tom", String.valueOf(activity.getTitle()));

        // The stored profile is changed in place and a refresh event posted; the filter card
        // reading "Off" shows the cards fetched again instead of keeping the first load.
        server.find("profiles", "2").getAsJsonObject("data").addProperty("filtersEnabled", false);
        EventBus.getDefault().post(new RefreshEvent("PROFILES_REFRESHED"));
        waitFor(() -> description(filter).equals("Off"));
    }

    // The rules the parental-control cards rest on: today's bedtime reward moves its start, a time
    // reward adds to the limit, and the limit's bar shows on a carrier line with usage today.
    @Test
    public void bedtimeAndTimeLimitCardsCountTodaysRewards() {
        String today = LocalDate.now().toString();
        // Adds profile 4: a bedtime from 21:00 with a 30-minute extension today, a one-hour daily
        // limit with a 15-minute reward today, a carrier phone, and 1800 s of "all" usage today.
        // The expected numbers follow: 60 + 15 = 75 minutes allowed, 1800 s = 30 minutes used, and
        // 21:00 + 30 minutes = 9:30 PM.
        server.load("{\"profiles\": [{\"id\": 4, \"name\": \"Lea\", \"type\": \"Child\", \"data\": {"
                + "\"offTimesEnabled\": true, \"offTimes\": [{\"type\": \"BedTimeWeekday\", \"enabled\": true, \"start\": \"21:00\","
                + "  \"end\": \"07:00\", \"days\": " + ALL_DAYS + ", \"extensions\": [{\"date\": \"" + today + "\", \"start\": \"PT30M\"}]}],"
                + "\"timeLimitsEnabled\": true, \"timeLimits\": [{\"blockable\": \"all\", \"duration\": \"PT1H\", \"days\": " + ALL_DAYS + "}],"
                + "\"reward\": {\"timeLimits\": [{\"blockable\": \"all\", \"date\": \"" + today + "\", \"duration\": \"PT15M\"}]}}}],"
                + "\"devices\": [{\"id\": \"d4\", \"name\": \"Lea's phone\", \"type\": \"MOBILE\", \"profileId\": 4, \"carrier\": true}],"
                + "\"internetUsage\": {\"4\": [{\"id\": \"all\", \"date\": \"" + today + "\", \"duration\": 1800}]}}");
        ProfileDetailsActivity activity = open(4).get();
        TextView used = activity.binding.timeLimitsCard.getBinding().timeLimitTextView;
        waitFor(() -> used.getVisibility() == View.VISIBLE);

        assertEquals("30 of 75 min used", used.getText().toString());
        // Turning plain spaces into narrow no-break spaces lets the check pass whichever separator
        // the formatter puts before PM.
        assertEquals("9:30\u202fPM", description(activity.binding.bedtimeCard).replace(' ', '\u202f'));
        // Two rewards are dated today: the bedtime extension and the time-limit reward.
        assertEquals("2 today", description(activity.binding.rewardsCard));
        assertEquals("Today: 1", description(activity.binding.timeLimitsCard));
    }

    // the usage card shows today's usage once: today's "all" row, not yesterday's, nor the category rows again
    @Test
    public void usageCardCountsTodaysTotalOnce() {
        String today = LocalDate.now().toString();
        // Today's "all" row is 2700 s = 45 min; adding the games row (1200 s) would give 65 min
        // and adding yesterday's row (3600 s) 105 min, so only "45 min" shows each row counted
        // once.
        server.load("{\"internetUsage\": {\"2\": [{\"id\": \"all\", \"date\": \"" + today + "\", \"duration\": 2700},"
                + " {\"id\": \"games\", \"date\": \"" + today + "\", \"duration\": 1200},"
                + " {\"id\": \"all\", \"date\": \"" + LocalDate.now().minusDays(1) + "\", \"duration\": 3600}]}}");
        ProfileDetailsActivity activity = open(2).get();
        waitFor(() -> description(activity.binding.usageCard).equals("Today: 45 min"));
    }

    // A child whose settings were never saved (no data) still gets the parental-control cards, all off.
    @Test
    public void aChildWithoutSettingsShowsTheParentalCardsOff() {
        // Profile 3 has no data object in FAMILY; giving it a device lets "1" on the devices card
        // signal that the load finished.
        server.load("{\"devices\": [{\"id\": \"d5\", \"name\": \"Mia's phone\", \"type\": \"MOBILE\", \"profileId\": 3}]}");
        ProfileDetailsActivity activity = open(3).get();
        waitFor(() -> activity.binding.filterCard.getVisibility() == View.VISIBLE && description(activity.binding.devicesCard).equals("1"));

        assertEquals("Off", description(activity.binding.filterCard));
        assertEquals("Off", description(activity.binding.bedtimeCard));
        assertEquals("Off", description(activity.binding.offTimeCard));
    }

    @Test
    public void aFailedLoadFinishesTheScreen() {
        // No profile 99 exists in the fixture, so the load fails.
        ProfileDetailsActivity activity = open(99).get();
        waitFor(activity::isFinishing);
    }

    // a card header opens its screen with the profile id, one tap per resume; a trip row opens its details.
    @Test
    public void cardHeadersOpenTheirScreensOncePerResume() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<ProfileDetailsActivity> controller = open(2);
        ProfileDetailsActivity activity = controller.get();
        waitFor(() -> activity.binding.usageCard.getVisibility() == View.VISIBLE);

        activity.binding.usageCard.getHeaderButton().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InternetUsageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("EXTRA_PROFILE_ID", 0));

        activity.binding.timeLimitsCard.getHeaderButton().performClick();
        // getNextStartedActivity returns null when no intent was started, so this shows the second
        // header tap before a pause/resume started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // the location header goes through the same gate
        activity.binding.locationCard.getHeaderButton().performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Pausing and resuming reopens the gate that blocked the taps above.
        controller.pause().resume();
        // past the double-tap interval of the card's own click handling
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.binding.timeLimitsCard.getHeaderButton().performClick();
        assertEquals(2L, shadowOf(activity).getNextStartedActivity().getLongExtra("EXTRA_PROFILE_ID", 0));
    }

    @Test
    public void aTripRowOpensTheDriveDetailsWithTheEventAsJson() {
        java.util.List<NavigationAction> seen = new java.util.ArrayList<>();
        // The handler claims only DriveDetailsNavigation and records each action it gets instead
        // of starting a screen.
        NavigationHandler drive = new NavigationHandler() {
            @Override
            public java.util.Set getActions() {
                return java.util.Set.of(DriveDetailsNavigation.class);
            }

            @Override
            public void handle(Navigator navigator, android.content.Context context, NavigationAction action) {
                seen.add(action);
            }
        };
        ProfileDetailsActivity activity = open(2).get();
        NavigatorRegistry registry = AppHolder.navigation;
        // Swapped after the screen opened, so opening still used the app's registry; the old
        // registry is restored in finally for later tests.
        AppHolder.navigation = new NavigatorRegistry(java.util.Set.of(drive), java.util.Set.of());
        try {
            waitFor(() -> activity.binding.historyCard.getVisibility() == View.VISIBLE);
            androidx.recyclerview.widget.RecyclerView list = activity.binding.historyCard.getBinding().recyclerView;
            // A minimal trip event is parsed with Gson and handed straight to the card's adapter,
            // without the backend.
            FamilyEvent<?> trip = new Gson().fromJson("{\"id\": 7, \"type\": \"Trip\", \"profileId\": 2}", FamilyEvent.class);
            ((SliderCardHistoryAdapter) list.getAdapter()).submitList(java.util.List.of(new HistoryItemEntry(trip)));
            waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();

            // The first recorded action must carry profile 2, and its event JSON must parse back
            // to id 7.
            DriveDetailsNavigation action = (DriveDetailsNavigation) seen.get(0);
            assertEquals(2L, action.getProfileId());
            assertEquals(7L, new Gson().fromJson(action.getEventJson(), FamilyEvent.class).getId().longValue());
        } finally {
            AppHolder.navigation = registry;
        }
    }

    // a profile without devices gets the add-device tooltip until it is dismissed.
    @Test
    public void addDeviceTooltipShowsOncePerProfile() {
        // Profile 3 has no devices in FAMILY, so the add-device tooltip is expected.
        ProfileDetailsActivity activity = open(3).get();
        SliderCardsViewContainer container = activity.sliderCardsViewContainer;
        waitFor(() -> container.getTooltipBalloon() != null && container.getTooltipBalloon().isShowing());

        TextView text = container.getTooltipBalloon().getContentView().findViewById(com.dallenia.safepath.family.core.R.id.description_text_view);
        assertTrue(text.getText().toString().contains("Mia"));
        container.getTooltipBalloon().getContentView().findViewById(com.dallenia.safepath.family.core.R.id.dismiss_text_view).performClick();
        assertFalse(container.getTooltipBalloon().isShowing());

        // Clearing the reference and reloading the profile shows whether a new balloon would be
        // created.
        container.setTooltipBalloon(null);
        container.loadProfile(false, null);
        // Waiting for the devices card and the title confirms the reload finished; the extra idle
        // runs any posted work before the balloon is checked.
        waitFor(() -> description(activity.binding.devicesCard).equals("0") && activity.getTitle() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(container.getTooltipBalloon());
    }
}
