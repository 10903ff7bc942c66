/*
 * Drives the signed-in launch path under Robolectric. signIn resets the shared BackendServer,
 * loads the seed, points Retrofit at it and writes the preferences of a registered device.
 * startSignedIn then runs the splash screen, follows the intent it starts into MainActivity and
 * waits until the drawer menu has rows. The titles and item helpers find menu rows by their title
 * text, and the tests click them and check the next started activity, the session after sign-out
 * or the error dialog. waitFor pumps the main looper, since backend answers arrive through posted
 * work.
 */
package com.dallenia.safepath.family.core.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.att.securefamilyplus.activities.OverridePresentationActivity;
import com.att.securefamilyplus.activities.OverrideSplashActivity;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer;

/** The signed-in start opens the main screen; its drawer menu and sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainScreenTest {

    /** The seeded family at the backend stand-in, and this device registered as udid (as registration leaves it). */
    static BackendServer signIn(String udid) throws java.io.IOException {
        // The server is shared across tests, so it is cleared before the seed is loaded to keep
        // one test's data out of the next.
        BackendServer server = BackendServer.shared();
        server.clear();
        server.load(Paths.get("stubs/backend-seed.json"));
        // Sends the app's Retrofit calls to the seeded server's address; this happens before any
        // service call or activity below.
        RetrofitServiceFactory.setBaseUrl(server.baseUrl());
        ApplicationComponent c = ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // The stored udid picks which seeded device this app is: d1 gives the full account holder
        // menu and d2 the minimal one. commit writes synchronously, so the value is in place
        // before the refresh reads it.
        c.sharedPreferencesProvider.get().edit().putString("PREFS_UDID", udid).commit();
        // blockingAwait holds the test until the device refresh completes, so the device data
        // exists before any screen starts.
        c.deviceServiceProvider.get().refresh().blockingAwait();
        // The login-completed flag is set only after the device is loaded; with it set, the splash
        // screen starts MainActivity, as startSignedIn asserts.
        c.sharedPreferencesProvider.get().edit().putBoolean("X-phonenear-login-completed", true).commit();
        return server;
    }

    /**
     * Polls the condition and advances the main looper 10 ms at a time so posted callbacks run,
     * until the condition holds or about 5 seconds of wall time pass. On timeout it returns
     * without failing, and the caller's next assertion reports the problem.
     */
    static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Builds MainActivity from the intent the splash screen actually started, so any extras it
     * added carry over. It then waits until the adapter has items and the RecyclerView has
     * attached views, because the helpers below read attached children, not adapter data.
     */
    static MainActivity startSignedIn() {
        OverrideSplashActivity splash = Robolectric.buildActivity(OverrideSplashActivity.class).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        RecyclerView menu = menu(activity);
        waitFor(() -> menu.getAdapter().getItemCount() > 0 && menu.getChildCount() > 0);
        return activity;
    }

    static RecyclerView menu(MainActivity activity) {
        return activity.findViewById(R.id.navigation_view_container);
    }

    /**
     * Collects the title of each attached row in layout order. Rows that are not laid out are not
     * seen; the h1000dp qualifier on the class gives a screen tall enough for the whole menu.
     */
    static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView menu = menu(activity);
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.title_text_view)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the first attached row whose title matches exactly. When none matches, the
     * AssertionError lists the titles that were present.
     */
    static View item(MainActivity activity, String title) {
        RecyclerView menu = menu(activity);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title_text_view)).getText().toString().equals(title)) return row;
        }
        throw new AssertionError("no item " + title + " in " + titles(activity));
    }

    @Test
    public void accountHolderGetsTheFullMenuAndAnUnpaidPlanOpensTheUpsell() throws Exception {
        // With device d1 the menu has ten rows ending in Sign out. Drive ranking without a
        // subscription starts the upsell activity named by the DriveRankingUpsellingFlow string.
        // The later clicks are asserted with no wait, so they start their screens during the click
        // itself.
        signIn("d1");
        MainActivity activity = startSignedIn();
        assertEquals(List.of("Anna", "Family activity", "Drive ranking", "Location alerts", "All devices", "Help",
                "Settings", "About", "What's new", "Sign out"), titles(activity));

        item(activity, "Drive ranking").performClick();
        // Only the upsell start is awaited. getNextStartedActivity consumes the intent, so each
        // following click's intent is read on its own.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(activity.getString(R.string.DriveRankingUpsellingFlow),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // location alerts go through the navigation registry, help to the flavour's help pages
        item(activity, "Location alerts").performClick();
        assertEquals(com.dallenia.safepath.family.core.activity.locationalerts.LocationAlertsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        item(activity, "Help").performClick();
        assertEquals(com.att.securefamilyplus.activities.help.ProductHelpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutConfirmedEndsTheSessionAndTheTutorialShows() throws Exception {
        signIn("d1");
        ApplicationComponent c = ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // the session as sign-in leaves it
        c.createSessionManager().setAuthentication("t1", "k1");
        // The JobScheduler from Jobs.fresh is taken before the activity starts, and the logout job
        // is looked up on it after sign-out.
        android.app.job.JobScheduler jobs = com.dallenia.safepath.family.core.jobintentservice.Jobs.fresh(RuntimeEnvironment.getApplication());
        MainActivity activity = startSignedIn();
        item(activity, "Sign out").performClick();
        // The sign-out confirmation is a MaterialDialog, so the loop waits until the latest dialog
        // is of that type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Clicking the positive button confirms the sign-out. The session checks below follow
        // without any wait, so clearing the session happens within this click.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        assertFalse(c.createSessionManager().isLoggedIn());
        // the token and account key are forgotten, and the backend is told (the logout job)
        assertEquals(null, c.createSessionManager().getToken());
        assertEquals(null, c.createSessionManager().getAccountKey());
        assertNotNull(jobs.getPendingJob(com.dallenia.safepath.family.core.jobintentservice.authentication.LogoutJobIntentService.jobId));
        // After sign-out the splash screen is started again. Running it with no session now starts
        // OverridePresentationActivity, the tutorial of the test name, instead of MainActivity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OverrideSplashActivity.class.getName(), restart.getComponent().getClassName());
        OverrideSplashActivity splash = Robolectric.buildActivity(OverrideSplashActivity.class, restart).setup().get();
        assertEquals(OverridePresentationActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    // the drawer's Settings opens the account settings screen
    @Test
    public void settingsOpensTheAccountSettings() throws Exception {
        signIn("d1");
        MainActivity activity = startSignedIn();
        item(activity, "Settings").performClick();
        assertEquals(com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void childDeviceGetsTheMinimalMenu() throws Exception {
        // Device d2 in the seed is a child's device. Its menu has four rows and no Sign out.
        signIn("d2");
        MainActivity activity = startSignedIn();
        assertEquals(List.of("Tom", "Install VPN", "About", "What's new"), titles(activity));
    }

    @Test
    public void subscribedPlanOpensAddMemberInsteadOfTheUpsell() throws Exception {
        BackendServer server = signIn("d1");
        // Loading an account whose subscription channel is CARRIER over the seed, before the
        // activity starts, makes the plan count as subscribed. Adding a member then starts the
        // family profile screen, with EXTRA_FROM_MAIN true, instead of the upsell.
        server.load("{\"account\": {\"id\": \"a1\", \"name\": \"Anna\", \"subscription\": {\"channel\": \"CARRIER\"}}}");
        MainActivity activity = startSignedIn();
        // launchAddProfile is called directly on the menu container rather than through a row
        // click.
        activity.navigationViewContainer.launchAddProfile();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.FamilyProfileActivity), next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("EXTRA_FROM_MAIN", false));
    }

    @Test
    public void signOutWhenTheUserCannotBeReadShowsTheErrorAndKeepsTheSession() throws Exception {
        // When the device cannot be read at sign-out, the error_unknown message is shown and the
        // session stays logged in.
        signIn("d1");
        MainActivity activity = startSignedIn();
        // the hub's device refresh has stored its answer, so it cannot bring the device back
        waitFor(() -> FamilyHubTest.cells(activity).size() == 3);
        ApplicationComponent c = ((SecureFamilyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        // Deletes the current device at the backend; blockingAwait makes sure the delete has
        // finished before Sign out is clicked.
        c.deviceServiceProvider.get().deleteDevice(c.deviceServiceProvider.get().get()).blockingAwait();
        item(activity, "Sign out").performClick();
        // The loop waits for an AppCompat AlertDialog whose message view exists and already holds
        // text, so the message read next is the final one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.error_unknown), message.getText().toString());
        assertEquals(true, c.createSessionManager().isLoggedIn());
    }
}
