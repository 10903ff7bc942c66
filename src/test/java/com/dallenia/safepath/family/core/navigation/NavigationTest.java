/*
 * Opens the profile-details screen for profile 7 and feeds it one navigation action at a time. For
 * each action it checks which activity starts and which extras and flags the intent carries, or
 * which fragment is shown. go calls navigate and pops the next started activity intent. Each call
 * therefore consumes at most one intent, and go returns null when nothing was started. Actions
 * that show a fragment are read through shownFragment after the main looper idles. Some tests also
 * build the opened activity from its intent to check its title.
 */
package com.dallenia.safepath.family.core.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.att.securefamilyplus.activities.AttPrivacySettingActivity;
import com.att.securefamilyplus.activities.OverrideOffTimeDetailsActivity;
import com.att.securefamilyplus.activities.OverrideOffTimesActivity;
import com.att.securefamilyplus.activities.OverrideSafeZonesActivity;
import com.att.securefamilyplus.activities.OverrideScheduledAlertsActivity;
import com.dallenia.safepath.family.core.activity.ComingSoonActivity;
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity;
import com.dallenia.safepath.family.core.activity.internethistory.InternetHistoryActivity;
import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity;
import com.dallenia.safepath.family.core.activity.locationalerts.LocationAlertsActivity;
import com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts.CreateEditScheduledAlertActivity;
import com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts.ScheduledAlertsHelpActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.networklimits.NetworkLimitsEditActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.networklimits.NetworkLimitsIntroActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.networklimits.NetworkLimitsListActivity;
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.onboarding.OffTimeOnboardingActivity;
import com.dallenia.safepath.family.core.activity.permission.ActivityRecognitionPermissionActivity;
import com.dallenia.safepath.family.core.activity.permission.ActivityRecognitionSettingsPermissionActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneHelpActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesFamilyMembersActivity;
import com.dallenia.safepath.family.core.activity.screentime.ScreenTimeActivity;
import com.dallenia.safepath.family.core.activity.settings.PinCodeActivity;
import com.dallenia.safepath.family.core.activity.settings.SecuritySettingsActivity;
import com.dallenia.safepath.family.core.activity.settings.deactivate.DeactivateAccountExplanationActivity;
import com.dallenia.safepath.family.core.activity.settings.delete.DeleteLocationDataActivity;
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationAuthenticationActivity;
import com.dallenia.safepath.family.core.activity.settings.subscription.SubscriptionSettingsActivity;
import com.dallenia.safepath.family.core.activity.settings.subscriptioncancelation.SubscriptionCancellationSettingsActivity;
import com.dallenia.safepath.family.core.fragment.locationalerts.scheduledalerts.ScheduledAlertDetailFragment;
import com.dallenia.safepath.family.core.fragment.locationalerts.scheduledalerts.ScheduledAlertsListFragment;
import com.dallenia.safepath.family.core.fragment.profile.ProfileSettingsFragment;
import com.dallenia.safepath.family.core.navigation.internetusage.InternetHistoryAction;
import com.dallenia.safepath.family.core.navigation.internetusage.InternetHistoryArgs;
import com.dallenia.safepath.family.core.navigation.internetusage.InternetUsageAction;
import com.dallenia.safepath.family.core.navigation.internetusage.InternetUsageArgs;
import com.dallenia.safepath.family.core.navigation.locationalerts.ComingSoonFeatureAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.EditScheduledAlertAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.LocationAlertsAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.SafeZoneEditArgs;
import com.dallenia.safepath.family.core.navigation.locationalerts.SafeZoneHelpAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.SafeZoneManagementAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.SafeZonesFamilyMembersAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.ScheduledAlertDetailAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.ScheduledAlertListAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.SafeZonesAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.ScheduledAlertsAction;
import com.dallenia.safepath.family.core.navigation.locationalerts.ScheduledAlertsHelpAction;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsEditAction;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsEditArgs;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsIntroAction;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsIntroArgs;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsListAction;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsProfileDetailsAction;
import com.dallenia.safepath.family.core.navigation.networklimits.NetworkLimitsProfileDetailsArgs;
import com.dallenia.safepath.family.core.navigation.offtime.OffTimeDetailsAction;
import com.dallenia.safepath.family.core.navigation.offtime.OffTimeOnboardingAction;
import com.dallenia.safepath.family.core.navigation.offtime.OffTimeProfileDetailsAction;
import com.dallenia.safepath.family.core.navigation.offtime.OffTimesAction;
import com.dallenia.safepath.family.core.navigation.permissions.ActivityRecognitionPermissionAction;
import com.dallenia.safepath.family.core.navigation.permissions.ActivityRecognitionSettingsPermissionAction;
import com.dallenia.safepath.family.core.navigation.screentime.ScreenTimeAction;
import com.dallenia.safepath.family.core.navigation.screentime.ScreenTimeArgs;
import com.dallenia.safepath.family.core.navigation.settings.AccountSettingsAction;
import com.dallenia.safepath.family.core.navigation.settings.DeactivateAccountExplanationAction;
import com.dallenia.safepath.family.core.navigation.settings.DeleteLocationDataAction;
import com.dallenia.safepath.family.core.navigation.settings.DeleteLocationDataArgs;
import com.dallenia.safepath.family.core.navigation.settings.DownloadPersonalInformationAction;
import com.dallenia.safepath.family.core.navigation.settings.DownloadPersonalInformationArgs;
import com.dallenia.safepath.family.core.navigation.settings.PinCodeAction;
import com.dallenia.safepath.family.core.navigation.settings.PrivacySettingAction;
import com.dallenia.safepath.family.core.navigation.settings.ProfileAction;
import com.dallenia.safepath.family.core.navigation.settings.ProfileIdArgs;
import com.dallenia.safepath.family.core.navigation.settings.SecuritySettingsAction;
import com.dallenia.safepath.family.core.navigation.settings.SubscriptionCancellationAction;
import com.dallenia.safepath.family.core.navigation.settings.SubscriptionSettingsAction;
import com.dallenia.safepath.family.core.navigation.filters.ProfileFilterAction;
import com.dallenia.safepath.family.shared.data.model.Geofence;
import com.dallenia.safepath.family.shared.data.model.UsageType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.Arrays;

/**
 * Each handler through the program's own path: the Application fills the registry at start, and a
 * screen calls navigate(action); the test reads the intent the screen started.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * The screen every action is navigated from; it is rebuilt before each test, so started
     * intents do not carry over.
     */
    private ProfileDetailsActivity screen;

    @Before
    public void openScreen() {
        // setup takes the activity through create, start and resume, so navigate runs on a live
        // screen. createIntent with 7L opens it for profile 7.
        screen = Robolectric.buildActivity(ProfileDetailsActivity.class,
                ProfileDetailsActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 7L)).setup().get();
    }

    private Intent go(NavigationAction action) {
        screen.navigate(action);
        // getNextStartedActivity removes the intent it returns, so the next go sees only later
        // starts.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screenClass, Intent intent) {
        // Compares class names, since the intent's component holds the target by name rather than
        // by class.
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
    }

    private Fragment shownFragment() {
        // Idling first lets a queued fragment transaction commit before the fragment is looked up
        // in the activity's root content view.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void actionWithoutHandlerStartsNothing() {
        // the filters navigator is not in the tree
        assertNull(go(new ProfileFilterAction(7L, "id", true, false)));
    }

    @Test
    public void screensThatTheFlavourReplacesOpenTheFlavoursClass() {
        // Safe zones, scheduled alerts and off-times resolve to the Override activity classes
        // rather than the core screens. Building the zones screen from the started intent checks
        // that the class really opens, with its own title.
        Intent zones = go(new SafeZonesAction());
        assertOpens(OverrideSafeZonesActivity.class, zones);
        assertEquals("Safe zones", Robolectric.buildActivity(OverrideSafeZonesActivity.class, zones).setup().get().getTitle().toString());
        assertOpens(OverrideScheduledAlertsActivity.class, go(new ScheduledAlertsAction()));
        assertOpens(OverrideOffTimesActivity.class, go(new OffTimesAction(4L, false)));
        // An off-time id with every other detail null opens an existing off-time. The id is passed
        // under EXTRA_OFF_TIME_ID, and the screen's title reads as an edit.
        Intent details = go(new OffTimeDetailsAction(4L, "o1", null, null, null, null));
        assertOpens(OverrideOffTimeDetailsActivity.class, details);
        assertEquals("o1", details.getStringExtra("EXTRA_OFF_TIME_ID"));
        assertEquals("Edit off-time", Robolectric.buildActivity(OverrideOffTimeDetailsActivity.class, details).setup().get().getTitle().toString());
    }

    @Test
    public void internetHandlerOpensUsageAndHistory() {
        // Both screens get the profile id as a long extra. The default of 0 would show up if the
        // extra were missing.
        Intent usage = go(new InternetUsageAction(new InternetUsageArgs(7L)));
        assertOpens(InternetUsageActivity.class, usage);
        assertEquals(7L, usage.getLongExtra("EXTRA_PROFILE_ID", 0L));
        // A different id, 8, checks that the history intent takes its value from its own args and
        // not from the host screen's 7.
        Intent history = go(new InternetHistoryAction(new InternetHistoryArgs(8L)));
        assertOpens(InternetHistoryActivity.class, history);
        assertEquals(8L, history.getLongExtra("EXTRA_PROFILE_ID", 0L));
    }

    @Test
    public void locationAlertsHandlerOpensZoneAndAlertScreens() {
        // These four actions carry no arguments, so only the target class is checked.
        assertOpens(SafeZoneHelpActivity.class, go(new SafeZoneHelpAction()));
        assertOpens(ComingSoonActivity.class, go(new ComingSoonFeatureAction()));
        assertOpens(LocationAlertsActivity.class, go(new LocationAlertsAction()));
        assertOpens(ScheduledAlertsHelpActivity.class, go(new ScheduledAlertsHelpAction()));
        // The zone id travels under the activity's own constant key.
        Intent zone = go(new SafeZoneManagementAction("z1"));
        assertOpens(SafeZoneManagementActivity.class, zone);
        assertEquals("z1", zone.getStringExtra(SafeZoneManagementActivity.EXTRA_SAFEZONE_ID));
        Geofence geofence = new Geofence("z1");
        // editMode false is the members screen's create flow
        Intent members = go(new SafeZonesFamilyMembersAction(new SafeZoneEditArgs(geofence, false)));
        assertOpens(SafeZonesFamilyMembersActivity.class, members);
        // The geofence is read back as a parcelable and must equal the one passed in.
        assertEquals(geofence, members.getParcelableExtra("EXTRA_SAFEZONE"));
        // The default is true, so this passes only when false was actually written.
        assertFalse(members.getBooleanExtra("EXTRA_SAFEZONE_EDIT_MODE", true));
        // A null alert id, the create case, is still written: the key exists but holds null.
        Intent create = go(new EditScheduledAlertAction(null));
        assertOpens(CreateEditScheduledAlertActivity.class, create);
        assertTrue(create.hasExtra("EXTRA_SCHEDULED_ALERT_ID"));
        assertNull(create.getStringExtra("EXTRA_SCHEDULED_ALERT_ID"));
        // These two actions show fragments inside the current screen instead of starting
        // activities, so they are checked through shownFragment rather than go.
        screen.navigate(new ScheduledAlertDetailAction());
        assertTrue(shownFragment() instanceof ScheduledAlertDetailFragment);
        // The list fragment must take the content view's place after the detail fragment shown
        // just before.
        screen.navigate(new ScheduledAlertListAction());
        assertTrue(shownFragment() instanceof ScheduledAlertsListFragment);
    }

    @Test
    public void networkLimitsHandlerOpensIntroListEditAndBackToProfile() {
        // The intro screen is checked only through the profile id it receives, 3.
        assertEquals(3L, go(new NetworkLimitsIntroAction(new NetworkLimitsIntroArgs(3L))).getLongExtra("EXTRA_PROFILE_ID", 0L));
        assertOpens(NetworkLimitsListActivity.class, go(new NetworkLimitsListAction(3L)));
        // Opens the edit screen for data usage on profile 3.
        Intent edit = go(new NetworkLimitsEditAction(new NetworkLimitsEditArgs(3L, UsageType.DATA)));
        assertOpens(NetworkLimitsEditActivity.class, edit);
        // The usage type is an enum passed as a Serializable extra.
        assertEquals(UsageType.DATA, edit.getSerializableExtra("EXTRA_USAGE_TYPE"));
        Intent back = go(new NetworkLimitsProfileDetailsAction(new NetworkLimitsProfileDetailsArgs(3L)));
        assertOpens(ProfileDetailsActivity.class, back);
        assertEquals(3L, back.getLongExtra("EXTRA_PROFILE_ID", 0L));
        // Returning to profile details uses CLEAR_TOP together with SINGLE_TOP and no other flag.
        // An existing details screen is therefore brought forward instead of a new one being
        // stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
    }

    @Test
    public void offTimeHandlerOpensListOnboardingDetailsAndBackToProfile() {
        // The second argument, true, arrives as EXTRA_FROM_OFF_TIME on the onboarding screen.
        Intent onboarding = go(new OffTimeOnboardingAction(4L, true));
        assertOpens(OffTimeOnboardingActivity.class, onboarding);
        // Here the profile id is Serializable, so the assertion compares a boxed Long 4.
        assertEquals(4L, onboarding.getSerializableExtra("EXTRA_PROFILE_ID"));
        assertTrue(onboarding.getBooleanExtra("EXTRA_FROM_OFF_TIME", false));
        // No id, but a name, days and a start time, opens a new off-time prefilled from those
        // fields. Unlike the scheduled-alert create, the null id is not written at all.
        Intent details = go(new OffTimeDetailsAction(4L, null, "Night", Arrays.asList("MONDAY"), LocalTime.of(22, 0), null));
        assertEquals("Night", details.getStringExtra("EXTRA_OFF_TIME_NAME"));
        assertFalse(details.hasExtra("EXTRA_OFF_TIME_ID"));
        // Days come through as a serialized list of day names, and the start as a serialized
        // LocalTime.
        assertEquals(Arrays.asList("MONDAY"), details.getSerializableExtra("EXTRA_OFF_TIME_DAYS"));
        assertEquals(LocalTime.of(22, 0), details.getSerializableExtra("EXTRA_OFF_TIME_START"));
        // Going back from off-time details opens profile details for the same profile id.
        Intent back = go(new OffTimeProfileDetailsAction(4L));
        assertOpens(ProfileDetailsActivity.class, back);
        assertEquals(4L, back.getLongExtra("EXTRA_PROFILE_ID", 0L));
        // A null profile id in OffTimesAction yields no profile id value on the list intent.
        assertEquals(null, go(new OffTimesAction(null, false)).getSerializableExtra("EXTRA_PROFILE_ID"));
    }

    @Test
    public void permissionHandlerOpensRequestAndSettingsScreens() {
        // The request screen takes no extras; only its class is checked.
        assertOpens(ActivityRecognitionPermissionActivity.class, go(new ActivityRecognitionPermissionAction()));
        Intent settings = go(new ActivityRecognitionSettingsPermissionAction());
        assertOpens(ActivityRecognitionSettingsPermissionActivity.class, settings);
        // The settings variant is marked as opened for tampered permissions.
        assertTrue(settings.getBooleanExtra("EXTRA_FROM_TAMPERED_PERMISSIONS", false));
    }

    @Test
    public void screenTimeHandlerOpensScreenTime() {
        Intent intent = go(new ScreenTimeAction(new ScreenTimeArgs(9L)));
        assertOpens(ScreenTimeActivity.class, intent);
        assertEquals(9L, intent.getLongExtra("EXTRA_PROFILE_ID", 0L));
    }

    @Test
    public void settingsHandlerOpensAccountSecurityAndPinCode() {
        assertOpens(AccountSettingsActivity.class, go(new AccountSettingsAction()));
        assertOpens(SecuritySettingsActivity.class, go(new SecuritySettingsAction()));
        // The boolean passed to PinCodeAction arrives as EXTRA_INPUT_STATE.
        Intent pin = go(new PinCodeAction(true));
        assertOpens(PinCodeActivity.class, pin);
        assertTrue(pin.getBooleanExtra("EXTRA_INPUT_STATE", false));
    }

    @Test
    public void subscriptionHandlerOpensSettingsAndCancellation() {
        // Both subscription screens take no arguments.
        assertOpens(SubscriptionSettingsActivity.class, go(new SubscriptionSettingsAction()));
        assertOpens(SubscriptionCancellationSettingsActivity.class, go(new SubscriptionCancellationAction()));
    }

    @Test
    public void profileHandlerShowsProfileSettingsFragment() {
        // The profile action shows a fragment and starts no activity.
        screen.navigate(new ProfileAction(new ProfileIdArgs(5L)));
        Fragment fragment = shownFragment();
        assertTrue(fragment instanceof ProfileSettingsFragment);
        // The profile id reaches the fragment as a Serializable in its arguments, not as an intent
        // extra.
        assertEquals(5L, fragment.getArguments().getSerializable("EXTRA_PROFILE_ID"));
    }

    @Test
    public void privacyHandlerOpensPrivacyDeleteDownloadAndDeactivate() {
        // The username is passed through unchanged.
        Intent privacy = go(new PrivacySettingAction("ann"));
        assertOpens(AttPrivacySettingActivity.class, privacy);
        assertEquals("ann", privacy.getStringExtra("EXTRA_USERNAME"));
        // The privacy screen is started with CLEAR_TOP alone.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, privacy.getFlags());
        // a null username is allowed here, and its args still hash
        DeleteLocationDataArgs noName = new DeleteLocationDataArgs(null);
        // Args built from a null username do not throw when hashed; their hash is 0.
        assertEquals(0, noName.hashCode());
        Intent delete = go(new DeleteLocationDataAction(noName));
        assertOpens(DeleteLocationDataActivity.class, delete);
        // A null username reaches the delete screen as a missing or null string extra.
        assertNull(delete.getStringExtra("EXTRA_USERNAME"));
        // The download action opens an authentication screen first, carrying the username.
        Intent download = go(new DownloadPersonalInformationAction(new DownloadPersonalInformationArgs("ann")));
        assertOpens(PersonalInformationAuthenticationActivity.class, download);
        assertEquals("ann", download.getStringExtra("EXTRA_USERNAME"));
        assertOpens(DeactivateAccountExplanationActivity.class, go(new DeactivateAccountExplanationAction()));
    }
}
