/*
 * Drives the home base setup screens with the app's real home base service. The tests cover field
 * injection at creation, the introduction leading on to router discovery, discovery succeeding or
 * timing out into the offline screen, Wi-Fi passwords being accepted, refused or rejected as too
 * short, reconnect running one attempt at a time, and the device list ending at either the
 * new-device warning or completion. setUp routes RxJava's io scheduler to a TestScheduler, so
 * background work and time move only when a test calls idle() or advanceTimeBy. tearDown resets
 * RxJava so later tests get real schedulers again.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.att.securefamilyplus.activities.OverridePresentationActivity;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.StringResources;
import com.dallenia.safepath.family.shared.events.DataChangedEvent;
import com.dallenia.safepath.homebase.data.service.HomeBaseService;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeBaseSetupTest {
    /**
     * Work scheduled on io waits here until triggerActions or advanceTimeBy runs it, which lets
     * the timeout test step the clock one second at a time.
     */
    private final TestScheduler io = new TestScheduler();
    private ApplicationComponent app;
    private HomeBaseService hub;

    @Before
    public void setUp() {
        // Must be installed before any screen asks for Schedulers.io(); otherwise that work would
        // run on real threads that idle() cannot drain.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        app = ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        hub = app.homeBaseServiceProvider.get();
        // Makes this one network visible to the hub, together with the password that the join
        // tests treat as correct; any other password counts as wrong.
        hub.addNetworkInRange("FamilyWiFi", "correct horse");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String nextScreen(Activity activity) {
        // Throws a NullPointerException when nothing was started, so a missing navigation fails
        // right here.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void idle() {
        // Runs the queued io work first and then the main looper, because main-thread results are
        // only posted once the io work has run.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void collisionListenerInjectsSharedAndOwnFieldsWhenCreated() {
        // Only create() runs, not setup(), so this checks injection alone, before start and
        // resume.
        HomeBaseFindActivity find = Robolectric.buildActivity(HomeBaseFindActivity.class).create().get();
        assertNotNull(find.sessionManager);
        assertSame(app.analyticsProvider.get(), find.analyticsTracker);
        assertSame(app.apptentiveRatingEngineProvider.get(), find.ratingEngine);
        assertSame(app.sharedDataServiceProvider.get(), find.sharedDataService);
        assertSame(app.schedulerProviderProvider.get(), find.schedulerProvider);
        assertSame(app.analyticsProvider.get(), find.analytics);
        assertSame(app.eventBusProvider.get(), find.eventBus);
    }

    @Test
    public void drawerKeyOpensIntroductionInjectedByHomeBaseListener() {
        OverridePresentationActivity host = Robolectric.buildActivity(OverridePresentationActivity.class).create().get();
        // Starting from the resource key takes the same route as the drawer; the recorded intent
        // is then used to build the introduction screen.
        host.startActivityFromResource(StringResources.HomeBaseIntroductionActivity);
        Intent intent = shadowOf(host).getNextStartedActivity();
        HomeBaseIntroductionActivity intro = Robolectric.buildActivity(HomeBaseIntroductionActivity.class, intent).setup().get();
        assertSame(app.clientConfigurationServiceProvider.get(), intro.clientConfigurationService);
        assertSame(app.analyticsProvider.get(), intro.analytics);
        assertNotNull(intro.sessionManager);

        intro.findViewById(R.id.home_base_primary_button).performClick();
        assertEquals(HomeBaseFindRouterActivity.class.getName(), nextScreen(intro));
    }

    @Test
    public void newDeviceWarningInjectsThroughItsOwnAndItsBasesListener() {
        HomeBaseNewDeviceWarningActivity warning = open(HomeBaseNewDeviceWarningActivity.class);
        assertNotNull(warning.sessionManager);
        assertNotNull(warning.sharedDataService);
        assertEquals(warning.getString(R.string.home_base_new_device_title),
                ((TextView) warning.findViewById(R.id.home_base_title)).getText().toString());
    }

    @Test
    public void findOpensConnectSuccessWhenHomeBaseComesOnline() {
        HomeBaseFindActivity find = open(HomeBaseFindActivity.class);
        hub.comeOnline();
        assertEquals(HomeBaseConnectSuccessActivity.class.getName(), nextScreen(find));
        assertTrue(find.isFinishing());
    }

    @Test
    public void findTimesOutToDialogWhoseDismissalOpensOffline() {
        HomeBaseFindActivity find = open(HomeBaseFindActivity.class);
        // With a timeout of N seconds, the clock stands at N−1 here, and no dialog may exist yet;
        // the next one-second step crosses the limit.
        io.advanceTimeBy(HomeBaseFindActivity.FIND_TIMEOUT_SECONDS - 1, TimeUnit.SECONDS);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        io.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The offline screen opens on dismissal of the timeout dialog, not when the dialog
        // appears.
        dialog.dismiss();
        idle();
        assertEquals(HomeBaseOfflineActivity.class.getName(), nextScreen(find));
        assertTrue(find.isFinishing());
    }

    private static void enter(Activity screen, String ssid, String password) {
        ((TextView) screen.findViewById(R.id.home_base_ssid_input)).setText(ssid);
        ((TextView) screen.findViewById(R.id.home_base_password_input)).setText(password);
        screen.findViewById(R.id.home_base_connect_button).performClick();
    }

    @Test
    public void enterWiFiPasswordJoinsHomeBaseOrShowsWrongPassword() {
        HomeBaseEnterWiFiPasswordActivity screen = open(HomeBaseEnterWiFiPasswordActivity.class);
        // With the wrong password the hub refuses the join, so the error label shows and no
        // network is joined.
        enter(screen, "FamilyWiFi", "wrong password");
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.home_base_password_error).getVisibility());
        assertNull(hub.getJoinedSsid());

        enter(screen, "FamilyWiFi", "correct horse");
        idle();
        assertEquals("FamilyWiFi", hub.getJoinedSsid());
        assertEquals(HomeBasePairWifiSuccessActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void passwordTooShortForWpaIsRefusedWithoutAskingHomeBase() {
        HomeBaseEnterWiFiPasswordActivity screen = open(HomeBaseEnterWiFiPasswordActivity.class);
        // "short" has five characters, below the eight-character minimum of a WPA passphrase. The
        // view model rejects it itself, without io running and without asking the hub.
        Completable join = HomeBaseScreens.wifiPasswordViewModel(screen).joinWifi("FamilyWiFi", "short");
        TestObserver<Void> result = join.test();
        result.assertError(HomeBaseEnterWiFiPasswordViewModel.WifiPasswordException.class);
        assertNull(hub.getJoinedSsid());
    }

    @Test
    public void reconnectRunsOneAttemptAtATimeUntilItsErrorIsDismissed() {
        HomeBaseReconnectToWiFiActivity screen = open(HomeBaseReconnectToWiFiActivity.class);
        // The second entry arrives while the first attempt is still queued on the io scheduler
        // that has not run, so it is ignored; idle then runs only the wrong-password attempt,
        // which fails.
        enter(screen, "FamilyWiFi", "wrong password");
        enter(screen, "FamilyWiFi", "correct horse");
        idle();
        assertNull(hub.getJoinedSsid());
        // The in-progress flag stays set while the error dialog shows, which keeps further
        // attempts blocked until the dialog is dismissed.
        assertTrue(screen.isProvisioningInProgress.get());

        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertFalse(screen.isProvisioningInProgress.get());
        enter(screen, "FamilyWiFi", "correct horse");
        idle();
        assertEquals("FamilyWiFi", hub.getJoinedSsid());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deviceListEndsWithWarningWhenNewDevicesJoined() {
        HomeBaseDeviceListActivity list = open(HomeBaseDeviceListActivity.class);
        // Posting DEVICES_REFRESHED before the click makes this list end at the new-device
        // warning. The second list receives no event, so it ends at completion.
        app.eventBusProvider.get().post(new DataChangedEvent("DEVICES_REFRESHED"));
        list.findViewById(R.id.home_base_primary_button).performClick();
        assertEquals(HomeBaseNewDeviceWarningActivity.class.getName(), nextScreen(list));

        HomeBaseDeviceListActivity quiet = open(HomeBaseDeviceListActivity.class);
        quiet.findViewById(R.id.home_base_primary_button).performClick();
        assertEquals(HomeBaseOnboardingBaseCompleteActivity.class.getName(), nextScreen(quiet));
    }
}
