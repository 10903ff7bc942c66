package com.att.securefamilyplus.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.att.securefamilyplus.R;
import com.att.securefamilyplus.activities.OverrideExpiredAccountActivity;
import com.att.securefamilyplus.activities.onboarding.CreateAccountCricketAskNumberActivity;
import com.att.securefamilyplus.activities.onboarding.OverrideCreateOrJoinAccountActivity;
import com.att.securefamilyplus.activities.onboarding.TermsAndConditionsActivity;
import com.att.securefamilyplus.activities.subscription.SubscriptionActivity;
import com.att.securefamilyplus.jobintentservice.OverrideSignUpJobIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jonathanfinerty.once.Once;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CreateOrJoinAccountTest {

    /** The screen as the tutorial opens it: the class named by the CreateOrJoinAccountActivity resource. */
    private static OverrideCreateOrJoinAccountActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, app.getString(R.string.CreateOrJoinAccountActivity));
        return (OverrideCreateOrJoinAccountActivity) Robolectric.buildActivity(OverrideCreateOrJoinAccountActivity.class, intent).setup().get();
    }

    private static void mockNumber(String number) {
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit()
                .putBoolean("PREFS_MOCKED_PHONE_NUMBER_ENABLED", true).putString("PREFS_MOCKED_PHONE_NUMBER", number).commit();
    }

    /** Runs the sign-up job that the button enqueued, as the job scheduler would. */
    private static void runEnqueuedSignUp() {
        OverrideSignUpJobIntentService job = Robolectric.buildService(OverrideSignUpJobIntentService.class).create().get();
        job.onHandleWork(new Intent(job, OverrideSignUpJobIntentService.class).setAction(OverrideSignUpJobIntentService.ACTION_SIGN_UP));
    }

    @Test
    public void newNumberSignsUpRegistersThisDeviceAndGoesToSubscription() throws Exception {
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
        assertEquals("+15555550199", server.account().get("phoneNumber").getAsString());
        String udid = OnboardingBackend.app().udidProvider.get();
        assertEquals(server.account().get("key").getAsString(), OnboardingBackend.app().createSessionManager().getAccountKey());
        assertTrue(server.find("devices", udid) != null);
        assertTrue(OnboardingBackend.app().createSessionManager().isLoggedIn());
        assertTrue(Once.beenDone("ONCE_ACCOUNT_OWNER_ACCESS"));
    }

    @Test
    public void accountStatusChoosesTermsOrExpiredScreen() throws Exception {
        OnboardingBackend.start(OnboardingBackend.FAMILY);
        mockNumber("+15555550101");
        OverrideCreateOrJoinAccountActivity screen = open();
        screen.findViewById(R.id.sign_in).performClick();
        runEnqueuedSignUp();
        assertEquals(TermsAndConditionsActivity.class.getName(), OnboardingBackend.nextStarted(screen).getComponent().getClassName());

        BackendServer.shared().account().addProperty("status", "EXPIRED");
        screen = open();
        screen.findViewById(R.id.create_account).performClick();
        runEnqueuedSignUp();
        assertEquals(OverrideExpiredAccountActivity.class.getName(), OnboardingBackend.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void numberOfAnotherFamilyShowsTheConflictDialog() {
        OnboardingBackend.start(OnboardingBackend.FAMILY);
        mockNumber("+15555550177");
        OverrideCreateOrJoinAccountActivity screen = open();
        screen.findViewById(R.id.create_account).performClick();
        runEnqueuedSignUp();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.register_user_error_conflict), message.getText().toString());
    }

    @Test
    public void lineWithoutCarrierNumberGoesToAskNumberScreen() throws Exception {
        OnboardingBackend.start("{}");
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit().clear().commit();
        OverrideCreateOrJoinAccountActivity screen = open();
        screen.findViewById(R.id.create_account).performClick();
        assertEquals(CreateAccountCricketAskNumberActivity.class.getName(), OnboardingBackend.nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void joinFamilyOpensJoinInviteWithTheFlowType() {
        OverrideCreateOrJoinAccountActivity screen = open();
        screen.findViewById(R.id.join_family).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getString(R.string.JoinInviteActivity), next.getComponent().getClassName());
        assertEquals("OTP_FLOW_SIGN_UP", next.getStringExtra("EXTRA_OTP_FLOW_TYPE"));
    }
}
