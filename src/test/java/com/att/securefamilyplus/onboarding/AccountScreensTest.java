/*
 * Checks the expired-account and invalid-carrier screens and the logout job, each under
 * Robolectric. Two tests run against the shared onboarding backend with a signed-in session: one
 * reads the account number the expired screen fetches, the other ends a session. The remaining
 * tests build a screen from intent extras alone and check which activity its button starts, or
 * whether it just finishes. The logout test runs the job first with an unknown token and then with
 * the real one, and after each run compares the server's sessions with the local session.
 */
package com.att.securefamilyplus.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.att.securefamilyplus.R;
import com.att.securefamilyplus.activities.BaseExpiredAccountActivity;
import com.att.securefamilyplus.activities.OverrideExpiredAccountActivity;
import com.att.securefamilyplus.activities.OverridePresentationActivity;
import com.att.securefamilyplus.activities.OverrideSplashActivity;
import com.att.securefamilyplus.activities.onboarding.InvalidCarrierErrorActivity;
import com.dallenia.safepath.family.core.jobintentservice.authentication.LogoutJobIntentService;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.google.gson.Gson;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Throws ClassCastException when the view with this id is not a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void suspendedLineShowsAccountNumberAndSignsOut() throws Exception {
        // Starts the onboarding backend seeded with the FAMILY data, whose account details the
        // screen fetches for its body text.
        OnboardingBackend.start(OnboardingBackend.FAMILY);
        SessionManager session = OnboardingBackend.app().createSessionManager();
        // A stored token and account key, with login marked complete, so the screen's lookup runs
        // signed in and the sign-out below has a session to end.
        session.setAuthentication("t1", "k1");
        session.setLoginCompleted();
        OverrideExpiredAccountActivity screen = Robolectric.buildActivity(OverrideExpiredAccountActivity.class).setup().get();
        // The number arrives asynchronously, so the loop idles the main looper and sleeps 20 ms
        // until it appears, for at most 250 rounds (about five seconds); the assertion below
        // prints the body text if it never does.
        for (int i = 0; i < 250 && !text(screen, R.id.body_text).contains("555.555.0101"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Opened without expiration extras, the screen shows the postpaid title.
        assertEquals(screen.getString(R.string.account_expired_postpaid_title), text(screen, R.id.title_text));
        assertTrue(text(screen, R.id.body_text), text(screen, R.id.body_text).contains("555.555.0101"));

        // The splash screen is started from the application context, so the next intent is read
        // from the application's shadow rather than the screen's.
        screen.findViewById(R.id.action_button).performClick();
        assertFalse(session.isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OverrideSplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lapsedInAppSubscriptionShowsItsEndDate() {
        // The expiration info travels as Gson JSON in an extra and holds an end date and the
        // renewal link; GregorianCalendar months count from zero, so the 11 here is the month the
        // body text must name.
        String info = new Gson().toJson(new BaseExpiredAccountActivity.ExpirationInfo(
                new GregorianCalendar(2026, 11, 1).getTime(), "https://example.com/renew"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverrideExpiredAccountActivity.class)
                .putExtra("EXTRA_EXPIRATION_INFO", info);
        OverrideExpiredAccountActivity screen = Robolectric.buildActivity(OverrideExpiredAccountActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.account_expired_prepaid_title), text(screen, R.id.title_text));
        assertTrue(text(screen, R.id.body_text), text(screen, R.id.body_text).contains("December 1, 2026"));
        screen.findViewById(R.id.action_button).performClick();
        // The button passes the renewal link on as the started intent's EXTRA_URL.
        assertEquals("https://example.com/renew", shadowOf(screen).getNextStartedActivity().getStringExtra("EXTRA_URL"));
    }

    @Test
    public void otpFlowButtonsReturnToTheTutorial() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverrideExpiredAccountActivity.class)
                .putExtra("EXTRA_FROM_OTP_FLOW", true);
        OverrideExpiredAccountActivity expired = Robolectric.buildActivity(OverrideExpiredAccountActivity.class, intent).setup().get();
        // no configured number: the default customer-service number, and no account lookup
        expired.findViewById(R.id.action_button).performClick();
        // In the OTP flow the button returns to the presentation screen and finishes this one.
        assertEquals(OverridePresentationActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertTrue(expired.isFinishing());

        // The invalid-carrier screen, given the same extra, leads to the same place.
        intent = new Intent(RuntimeEnvironment.getApplication(), InvalidCarrierErrorActivity.class).putExtra("EXTRA_FROM_OTP_FLOW", true);
        InvalidCarrierErrorActivity invalid = Robolectric.buildActivity(InvalidCarrierErrorActivity.class, intent).setup().get();
        assertEquals(invalid.getString(R.string.invalid_carrier_error_screen_title), text(invalid, R.id.title));
        invalid.findViewById(R.id.button).performClick();
        assertEquals(OverridePresentationActivity.class.getName(), shadowOf(invalid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidCarrierButtonOutsideOtpFlowGoesBack() {
        InvalidCarrierErrorActivity invalid = Robolectric.buildActivity(InvalidCarrierErrorActivity.class).setup().get();
        invalid.findViewById(R.id.button).performClick();
        // Without the OTP extra the button starts nothing and only finishes the screen.
        assertNull(shadowOf(invalid).getNextStartedActivity());
        assertTrue(invalid.isFinishing());
    }

    @Test
    public void logoutEndsTheServerSessionAndTheLocalOneOnlyOnSuccess() {
        BackendServer server = OnboardingBackend.start(OnboardingBackend.FAMILY);
        // A token from the backend's password login, so the server holds a session for it.
        String token = OnboardingBackend.app().authServiceProvider.get().authenticate(password("anna@example.com", "secret1"))
                .blockingGet().getToken();
        SessionManager session = OnboardingBackend.app().createSessionManager();
        session.setAuthentication(token, "k1");
        session.setLoginCompleted();
        // The service is only created; onHandleIntent is then called directly on the test thread,
        // so each call has finished before the next assertion.
        LogoutJobIntentService job = Robolectric.buildService(LogoutJobIntentService.class).create().get();

        // The server refuses an unknown token, and the local session survives.
        job.onHandleIntent(new Intent("LOGOUT").putExtra("EXTRA_TOKEN", "unknown"));
        assertTrue(session.isLoggedIn());
        // The real token ends the server session first and then the local one.
        job.onHandleIntent(new Intent("LOGOUT").putExtra("EXTRA_TOKEN", token));
        assertFalse(server.hasSession(token));
        assertFalse(session.isLoggedIn());
    }

    /**
     * Builds the username-and-password credential that authenticate takes.
     */
    private static com.dallenia.safepath.family.core.data.model.authentication.Credential password(String user, String password) {
        com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential credential =
                new com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential();
        credential.setUsername(user);
        credential.setPassword(password);
        return credential;
    }
}
