/*
 * Walks the create-or-join screen through sign-up against the shared onboarding backend, with the
 * device's phone number supplied through mocked preferences. A click on create account or sign in
 * enqueues the sign-up job. The tests run that job on a thread of their own, wait for it, then
 * idle the main looper so its result reaches the screen. The assertions read the next started
 * activity, the account and devices the backend stored, and the local session. One test carries on
 * from sign-up through the store purchase to the main screen's menu and the add-member groups.
 */
package com.att.securefamilyplus.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.att.securefamilyplus.R;
import com.att.securefamilyplus.activities.OverrideExpiredAccountActivity;
import com.att.securefamilyplus.activities.invite.AddMemberTest;
import com.att.securefamilyplus.activities.onboarding.CreateAccountCricketAskNumberActivity;
import com.att.securefamilyplus.activities.onboarding.OverrideCreateOrJoinAccountActivity;
import com.att.securefamilyplus.activities.onboarding.TermsAndConditionsActivity;
import com.att.securefamilyplus.activities.subscription.SubscriptionActivity;
import com.att.securefamilyplus.jobintentservice.OverrideSignUpJobIntentService;
import com.dallenia.safepath.family.core.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CreateOrJoinAccountTest {

    /** The screen as the tutorial opens it: the class named by the CreateOrJoinAccountActivity resource. */
    private static OverrideCreateOrJoinAccountActivity open() {
        // The intent names the class by the resource string, as the tutorial builds it; the
        // context resolves the package.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, app.getString(R.string.CreateOrJoinAccountActivity));
        return (OverrideCreateOrJoinAccountActivity) Robolectric.buildActivity(OverrideCreateOrJoinAccountActivity.class, intent).setup().get();
    }

    /**
     * commit() writes synchronously, so the mocked flag and number are stored before the screen
     * reads them.
     */
    private static void mockNumber(String number) {
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit()
                .putBoolean("PREFS_MOCKED_PHONE_NUMBER_ENABLED", true).putString("PREFS_MOCKED_PHONE_NUMBER", number).commit();
    }

    /** Runs the sign-up job that the button enqueued, as the job scheduler would: on a thread of its own. */
    private static void runEnqueuedSignUp() throws InterruptedException {
        // The service is only created; its work is handed straight to onHandleWork rather than
        // going through a scheduler.
        OverrideSignUpJobIntentService job = Robolectric.buildService(OverrideSignUpJobIntentService.class).create().get();
        Thread worker = new Thread(() -> job.onHandleWork(
                new Intent(job, OverrideSignUpJobIntentService.class).setAction(OverrideSignUpJobIntentService.ACTION_SIGN_UP)));
        worker.start();
        // join() waits until the job's backend calls are done; the idle then runs what the job
        // posted to the main thread.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newNumberSignsUpRegistersThisDeviceAndGoesToSubscription() throws Exception {
        // An empty seed: the backend has no account for the number, so the button creates one.
        OnboardingBackend.start("{}");
        mockNumber("+15555550199");
        OverrideCreateOrJoinAccountActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.create_account).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_in).getVisibility());

        screen.findViewById(R.id.create_account).performClick();
        runEnqueuedSignUp();

        // a new account has no plan yet
        assertEquals(SubscriptionActivity.class.getName(), OnboardingBackend.nextStarted(screen).getComponent().getClassName());
        BackendServer server = BackendServer.shared();
        // The backend account carries the mocked number, and its key matches the account key
        // stored in the local session.
        assertEquals("+15555550199", server.account().get("phoneNumber").getAsString());
        // The device is expected under this installation's udid in the backend's devices.
        String udid = OnboardingBackend.app().udidProvider.get();
        assertEquals(server.account().get("key").getAsString(), OnboardingBackend.app().createSessionManager().getAccountKey());
        assertTrue(server.find("devices", udid) != null);
        assertTrue(OnboardingBackend.app().createSessionManager().isLoggedIn());
        // Creating the account marks the owner-access Once tag done.
        assertTrue(Once.beenDone("ONCE_ACCOUNT_OWNER_ACCESS"));
    }

    @Test
    public void accountStatusChoosesTermsOrExpiredScreen() throws Exception {
        OnboardingBackend.start(OnboardingBackend.FAMILY);
        mockNumber("+15555550101");
        OverrideCreateOrJoinAccountActivity screen = open();
        // Signing in with the account from the FAMILY seed leads to terms and conditions.
        screen.findViewById(R.id.sign_in).performClick();
        runEnqueuedSignUp();
        assertEquals(TermsAndConditionsActivity.class.getName(), OnboardingBackend.nextStarted(screen).getComponent().getClassName());

        // Marks the same server account EXPIRED; a fresh screen and job run, started here by the
        // create button, then lead to the expired screen.
        BackendServer.shared().account().addProperty("status", "EXPIRED");
        screen = open();
        screen.findViewById(R.id.create_account).performClick();
        runEnqueuedSignUp();
        assertEquals(OverrideExpiredAccountActivity.class.getName(), OnboardingBackend.nextStarted(screen).getComponent().getClassName());
    }

    /** A new family signs up, buys the plan on offer and gets the holder's main screen: full menu, add-member. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void newFamilySubscribesAndReachesTheHoldersMainScreen() throws Exception {
        // a new family gets the loaded family's offer and member types
        OnboardingBackend.start(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend-seed.json"))));
        mockNumber("+15555550188");
        OverrideCreateOrJoinAccountActivity screen = open();
        screen.findViewById(R.id.create_account).performClick();
        runEnqueuedSignUp();
        // Built from the intent the sign-up screen started, so the subscription screen receives
        // whatever sign-up passed.
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class, OnboardingBackend.nextStarted(screen)).setup().get();
        View subscribe = subscription.findViewById(R.id.subscription_button);
        // Waits until the offer has loaded and enabled the button.
        AddMemberTest.awaitMain(subscribe::isEnabled);
        // Queued before the click, so the store flow that the click starts ends paid.
        BillingClient.completeNextPurchase("token-new-family");
        subscribe.performClick();
        // Built from the intent the subscription screen started; visible() attaches the window so
        // the menu can lay out its rows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, OnboardingBackend.nextStarted(subscription)).setup().visible().get();
        // The h1000dp qualifier makes the screen tall enough for all ten menu rows to be laid out
        // as children at once.
        RecyclerView menu = main.findViewById(R.id.navigation_view_container);
        // Waits for ten rows, the count the title list below expects.
        AddMemberTest.awaitMain(() -> menu.getChildCount() == 10);
        List<String> titles = new ArrayList<>();
        // Collects each row's title in on-screen order; the first row's title is empty.
        for (int i = 0; i < menu.getChildCount(); i++) titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.title_text_view)).getText().toString());
        // a family of one: invite in place of the family's activity
        assertEquals(List.of("", "Invite family", "Drive ranking", "Location alerts", "All devices", "Help",
                "Settings", "About", "What's new", "Sign out"), titles);

        // The add-member class is loaded by reflection from its resource name.
        Activity addMember = Robolectric.buildActivity(Class.forName(screen.getString(R.string.AddMemberProfileActivity))
                .asSubclass(Activity.class)).setup().get();
        RecyclerView groups = addMember.findViewById(R.id.recycler_view);
        AddMemberTest.awaitMain(() -> groups.getAdapter() != null);
        // Two items in the groups list, from the member types of the loaded seed.
        assertEquals(2, groups.getAdapter().getItemCount());
    }

    /** A number that already has an account, a member's; also the main-thread delivery of the job's event (its own thread posts it). */
    @Test
    public void numberOfAMemberShowsTheConflictDialog() throws Exception {
        // replaceFirst with "}$" swaps the seed's final closing brace for a profiles array plus
        // that brace, so the array joins the top-level object; the seed must end in a brace.
        OnboardingBackend.start(OnboardingBackend.FAMILY.replaceFirst("}$", ",\"profiles\":[{\"id\":2,\"phoneNumber\":\"+15555550177\"}]}"));
        mockNumber("+15555550177");
        OverrideCreateOrJoinAccountActivity screen = open();
        screen.findViewById(R.id.create_account).performClick();
        runEnqueuedSignUp();

        // The conflict dialog is the most recent one; the job posted its event from the worker
        // thread, and the idle delivered it on the main thread.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.register_user_error_conflict), message.getText().toString());
    }

    /** A new number beside a loaded family opens a family of its own, answered by its session, with the loaded offer. */
    @Test
    public void newNumberBesideAFamilyOpensItsOwn() throws Exception {
        // Replaces the seed's last two closing braces, so the offer lands inside the inner object
        // that ended with the first of them.
        OnboardingBackend.start(OnboardingBackend.FAMILY.replaceFirst("}}$", ",\"offer\":{\"productId\":\"yearly\"}}}"));
        mockNumber("+17735550913");
        OverrideCreateOrJoinAccountActivity screen = open();
        screen.findViewById(R.id.create_account).performClick();
        runEnqueuedSignUp();
        // PENDING: the new family's status, not the loaded family's
        assertEquals(SubscriptionActivity.class.getName(), OnboardingBackend.nextStarted(screen).getComponent().getClassName());
        // The new account carries the loaded offer, product id yearly.
        assertEquals("yearly", BackendServer.shared().account().getAsJsonObject("offer").get("productId").getAsString());
        assertEquals("+17735550913", BackendServer.shared().account().get("phoneNumber").getAsString());
    }

    @Test
    public void lineWithoutCarrierNumberGoesToAskNumberScreen() throws Exception {
        // Clearing shared_configuration removes any mocked number, so no carrier number is known
        // and the click opens the ask-number screen without starting the job.
        OnboardingBackend.start("{}");
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit().clear().commit();
        OverrideCreateOrJoinAccountActivity screen = open();
        screen.findViewById(R.id.create_account).performClick();
        assertEquals(CreateAccountCricketAskNumberActivity.class.getName(), OnboardingBackend.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void joinFamilyOpensJoinInviteWithTheFlowType() {
        OverrideCreateOrJoinAccountActivity screen = open();
        // Join starts the join-invite class named by its resource and tags the intent with the
        // sign-up OTP flow type.
        screen.findViewById(R.id.join_family).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getString(R.string.JoinInviteActivity), next.getComponent().getClassName());
        assertEquals("OTP_FLOW_SIGN_UP", next.getStringExtra("EXTRA_OTP_FLOW_TYPE"));
    }
}
