/*
 * Exercises the bedtime flow for profile 2 across three screens. SetBedTimeActivity is the intro,
 * SetBedTimeDetailsActivity is the rule editor it starts, and SetBedTimeSummaryActivity saves both
 * rules to the backend. Each test starts from the server state loaded in start: one child profile
 * with no off-times and a plan whose carrierLimitsEnabled flag shapes the intro. An edit is held
 * in the SetBedTimeSummaryViewModel from the application component and under the
 * PREFS_TEMP_WEEKDAY_PROFILE_OFF_TIME preference. A successful save removes the preference, and a
 * failed one keeps it. Each screen is built from the intent the previous one started, so the
 * extras pass along as they do in the app.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** The bedtime intro, rule editor and summary, over the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BedTimeTest {
    /**
     * Kept so tests can load more data into the shared server, or clear it, in the middle of a
     * flow.
     */
    private BackendServer server;

    @Before
    public void start() {
        // Runs before each test: it resets the shared server, loads the profile and plan, and
        // points Retrofit at the server.
        server = BackendServer.shared();
        server.clear();
        server.load("{\"profiles\": [{\"id\": 2, \"name\": \"Tom\", \"type\": \"Child\", \"data\": {\"offTimes\": []}}],"
                + " \"plan\": {\"features\": [\"CARRIER_LIMITS\"], \"restricted\": false, \"carrierLimitsEnabled\": true}}");
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
    }

    private static ApplicationComponent app() {
        return ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
    }

    /**
     * Steps the main looper 10 ms at a time for about 5 seconds at most, and returns without
     * failing when the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    private static SetBedTimeActivity intro(boolean onboarding) {
        // Builds and runs the intro for profile 2 from its own createIntent, with the onboarding
        // flag each test chooses.
        return Robolectric.buildActivity(SetBedTimeActivity.class,
                SetBedTimeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 2L, onboarding, false, "p1")).setup().get();
    }

    /** The intro's "set now", as the user goes on from it: the editor it opens. */
    private static SetBedTimeDetailsActivity editor(SetBedTimeActivity intro) {
        intro.findViewById(R.id.set_now_button).performClick();
        // The editor intent is polled for rather than read straight after the click.
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent intent = shadowOf(intro).getNextStartedActivity();
        return Robolectric.buildActivity(SetBedTimeDetailsActivity.class, intent).setup().get();
    }

    /**
     * Sets each of the picker's seven CheckBox children, where index i stands for DayOfWeek.of(i +
     * 1), so 0 is Monday and 6 is Sunday. A box is checked only if its day is listed; for example,
     * MONDAY alone checks index 0 and clears the other six, and no days clears all seven.
     */
    private static void choose(SetBedTimeDetailsActivity editor, DayOfWeek... days) {
        WeekDayPickerView picker = editor.findViewById(R.id.week_day_picker_view);
        for (int i = 0; i < 7; i++) {
            ((CheckBox) picker.getChildAt(i)).setChecked(Arrays.asList(days).contains(DayOfWeek.of(i + 1)));
        }
    }

    @Test
    public void introTextFollowsThePlanAndSetNowOpensTheEditorOnce() {
        // In onboarding mode with carrier limits on, the intro shows the per-child text and a
        // visible skip button. Set now starts the editor for profile 2 once, and skip starts the
        // invite screen.
        SetBedTimeActivity intro = intro(true);
        assertEquals("Pause the internet on Tom's devices at night.",
                ((TextView) intro.findViewById(R.id.set_bed_time_description)).getText().toString());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.skip_setting_bed_time_button).getVisibility());
        intro.findViewById(R.id.set_now_button).performClick();
        waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent editor = shadowOf(intro).getNextStartedActivity();
        assertEquals(SetBedTimeDetailsActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(2L, editor.getLongExtra("EXTRA_PROFILE_ID", 0L));
        // After 200 ms more of looper time there is still no second editor intent, which shows the
        // click starts the editor only once.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(intro).getNextStartedActivity());

        intro.findViewById(R.id.skip_setting_bed_time_button).performClick();
        assertEquals("com.att.securefamilyplus.activities.invite.OverrideInviteSmartphoneActivity",
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introWithoutCarrierLimitsHasTheOtherTextAndNoSkip() {
        // With carrierLimitsEnabled false and onboarding off, the intro shows the general text and
        // hides skip.
        server.load("{\"plan\": {\"features\": [\"CARRIER_LIMITS\"], \"restricted\": false, \"carrierLimitsEnabled\": false}}");
        SetBedTimeActivity intro = intro(false);
        assertEquals("Set a bedtime to pause the internet at night.",
                ((TextView) intro.findViewById(R.id.set_bed_time_description)).getText().toString());
        assertEquals(View.GONE, intro.findViewById(R.id.skip_setting_bed_time_button).getVisibility());
    }

    @Test
    public void editorSavesTheRuleGivesTheOtherRuleTheRestAndShowsTheSummary() {
        // Saves Monday to Thursday plus Sunday at 20:30. The weekday rule gets that start and is
        // enabled, and the weekend rule gets the days left over: 7 minus the 5 chosen leaves
        // Friday and Saturday. The view model then has changes, the summary starts and the editor
        // finishes.
        SetBedTimeDetailsActivity editor = editor(intro(false));
        choose(editor, DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.SUNDAY);
        ((TimePickerView) editor.findViewById(R.id.start_time_picker_view)).setTime(20, 30, false);
        editor.findViewById(R.id.set_bed_time_save_button).performClick();

        // The view model is read from the component's provider after the save, so this check
        // relies on the provider giving back the instance the editor wrote to.
        SetBedTimeSummaryViewModel model = app().setBedTimeSummaryViewModelProvider.get();
        assertEquals(LocalTime.of(20, 30), model.getOffTime(ProfileOffTimeType.BedTimeWeekday).getStart());
        assertTrue(model.getOffTime(ProfileOffTimeType.BedTimeWeekday).isEnabled());
        assertEquals(Arrays.asList(DayOfWeek.FRIDAY, DayOfWeek.SATURDAY), model.getOffTime(ProfileOffTimeType.BedTimeWeekend).getDays());
        assertTrue(model.hasChanges());
        assertEquals(SetBedTimeSummaryActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editorRefusesNoDaysAndEqualTimes() {
        // A save with no days checked keeps the editor open. So does a 7:00 start on Monday, which
        // the test name takes as equal to the end time. Neither attempt leaves changes in the view
        // model, and a dialog is left showing.
        SetBedTimeDetailsActivity editor = editor(intro(false));
        choose(editor);
        editor.findViewById(R.id.set_bed_time_save_button).performClick();
        assertFalse(editor.isFinishing());
        ((TimePickerView) editor.findViewById(R.id.start_time_picker_view)).setTime(7, 0, false);
        choose(editor, DayOfWeek.MONDAY);
        editor.findViewById(R.id.set_bed_time_save_button).performClick();
        assertFalse(editor.isFinishing());
        assertFalse(app().setBedTimeSummaryViewModelProvider.get().hasChanges());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private SetBedTimeSummaryActivity summaryAfterAnEdit() {
        // Saves a Monday and Tuesday rule at the editor's default time, builds the summary from
        // the intent the editor started, and waits until the summary has loaded its profile.
        SetBedTimeDetailsActivity editor = editor(intro(false));
        choose(editor, DayOfWeek.MONDAY, DayOfWeek.TUESDAY);
        editor.findViewById(R.id.set_bed_time_save_button).performClick();
        SetBedTimeSummaryActivity summary = Robolectric.buildActivity(SetBedTimeSummaryActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        waitFor(() -> summary.getCurrentProfile() != null);
        return summary;
    }

    @Test
    public void summarySavesBothRulesAtTheBackend() {
        // Continue saves both rules. Once the summary finishes, the server holds two offTimes for
        // profile 2, the weekday one first and enabled for Monday and Tuesday. The temporary
        // preference is gone and the saved toast is shown.
        SetBedTimeSummaryActivity summary = summaryAfterAnEdit();
        assertTrue(summary.findViewById(R.id.continue_button).isEnabled());
        summary.findViewById(R.id.continue_button).performClick();
        waitFor(summary::isFinishing);

        // server.find reads profile 2 as the backend stored it, so these checks cover what was
        // sent, not the app's local copy.
        JsonArray offTimes = server.find("profiles", "2").getAsJsonObject("data").getAsJsonArray("offTimes");
        assertEquals(2, offTimes.size());
        JsonObject weekday = offTimes.get(0).getAsJsonObject();
        assertEquals("BedTimeWeekday", weekday.get("type").getAsString());
        assertTrue(weekday.get("enabled").getAsBoolean());
        assertEquals("[\"MONDAY\",\"TUESDAY\"]", weekday.get("days").toString());
        assertNull(app().sharedPreferencesProvider.get().getString("PREFS_TEMP_WEEKDAY_PROFILE_OFF_TIME", null));
        assertEquals("Bedtime saved. It reaches the devices within a few minutes.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void summaryKeepsTheRulesWhenTheBackendRefuses() {
        SetBedTimeSummaryActivity summary = summaryAfterAnEdit();
        // Clearing the server after the summary has loaded makes the backend refuse the save.
        server.clear();
        summary.findViewById(R.id.continue_button).performClick();
        // the progress dialog, then the error
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2 && !ShadowDialog.getShownDialogs().get(0).isShowing());
        // The error dialog stays up, the summary does not finish and the temporary preference is
        // kept.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(summary.isFinishing());
        assertTrue(app().sharedPreferencesProvider.get().contains("PREFS_TEMP_WEEKDAY_PROFILE_OFF_TIME"));
    }

    @Test
    public void firstEnableOfARuleOpensTheEditor() {
        // After an edit that set weekday days only, switching the weekend rule on starts the
        // editor for profile 2 with the weekend extra set.
        SetBedTimeSummaryActivity summary = summaryAfterAnEdit();
        summary.findViewById(R.id.weekend_switch).performClick();
        Intent editor = shadowOf(summary).getNextStartedActivity();
        assertEquals(SetBedTimeDetailsActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("EXTRA_BED_TIME_IS_WEEKEND", false));
        assertEquals(2L, editor.getLongExtra("EXTRA_PROFILE_ID", 0L));
    }

    @Test
    public void theProfilesRulesLoadAndTurningOffARewardedOneAsksFirst() {
        // Loads a weekday rule enabled for Monday that has one extension, then opens the summary
        // directly with EXTRA_BED_TIME_INIT_DATA set. The days label and switch show that rule.
        // Turning it off shows a MaterialDialog first, the extension being the reward the test
        // name speaks of.
        server.load("{\"profiles\": [{\"id\": 2, \"name\": \"Tom\", \"type\": \"Child\", \"data\": {\"offTimes\": ["
                + "{\"type\": \"BedTimeWeekday\", \"enabled\": true, \"days\": [\"MONDAY\"], \"start\": \"20:00\", \"end\": \"06:30\","
                + " \"extensions\": [{\"date\": \"2026-12-16\"}]}]}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetBedTimeSummaryActivity.class)
                .putExtra("EXTRA_PROFILE_ID", 2L).putExtra("EXTRA_BED_TIME_INIT_DATA", true);
        SetBedTimeSummaryActivity summary = Robolectric.buildActivity(SetBedTimeSummaryActivity.class, intent).setup().get();
        waitFor(() -> summary.getCurrentProfile() != null);
        // Days are shown in short form: Monday reads as Mon.
        assertEquals("Mon", ((TextView) summary.findViewById(R.id.weeknight_days)).getText().toString());
        assertTrue(((android.widget.CompoundButton) summary.findViewById(R.id.weeknight_switch)).isChecked());

        summary.findViewById(R.id.weeknight_switch).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
