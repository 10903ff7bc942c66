/*
 * Runs push-consent sign-ins end to end against the auth stub shared with QrSignInTest, after
 * waiting for the app start's SDK initialisation to end so it cannot overwrite state these tests
 * set. Each test starts the flow through a public entry point, builds every screen from the Intent
 * awaitStarted finds, clicks through, and reads the listener's answers from this test's list. The
 * stub holds the users who may sign in and records who approved each request ID, so tests compare
 * its record with what the screens did.
 */
package com.att.astb.lib;

import static com.att.astb.lib.QrSignInTest.awaitStarted;
import static com.att.astb.lib.QrSignInTest.server;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.att.astb.lib.authentication.PushAuthController;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.PushAuthActivity;
import com.att.astb.lib.ui.PushAuthNotificationExpireActivity;
import com.att.astb.lib.ui.PushAuthSavedIdActivity;
import com.att.astb.lib.ui.PushAuthSuccessActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push consent started as a host app starts it (PushAuthController.startEapSnapAuth):
 * the carrier SIM stand-in has no SIM and no ID is saved, so the no-saved-ID screen signs in by
 * the form, the consent reaches the auth stub and the success screen answers SUCCESS/ACCEPT; a
 * request that lapsed before consent gets the expired screen's 5002.
 */
@RunWith(RobolectricTestRunner.class)
public class PushConsentTest {
    /**
     * Listener calls in order, as {status, action} or {status, error} depending on the test; index
     * 0 is the first.
     */
    private final List<Object[]> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestKeyStore.install();
        LoginMethodChainTest.awaitAppStartSdk();
        // Runs main-thread work the finished initialisation posted before a test starts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The verification URI points at the stub's approve endpoint, so accepting consent reaches the
     * stub; tests pass a null expiry for requests that go on to consent and "1000" for one
     * expected to have lapsed.
     */
    private PushDataBean push(String authReqId, String expiry) {
        PushDataBean push = new PushDataBean();
        push.setAuthReqId(authReqId);
        push.setLang("en");
        push.setPushExp(expiry);
        push.setVerificationUriComplete(server.baseUrl() + "/qr/approve");
        return push;
    }

    @Test
    public void noSavedIdSignsInAndTheConsentIsAccepted() throws Exception {
        // Registers the user with the password the form is given below.
        server.addUser("eve@example.com", "pw-eve");
        PushAuthController.startEapSnapAuth(RuntimeEnvironment.getApplication(), push("req-2", null),
                (status, type, action, error) -> answers.add(new Object[]{status, action}), HaloCPushType.PUSH, null);

        PushAuthSavedIdActivity noSavedId = Robolectric.buildActivity(PushAuthSavedIdActivity.class,
                awaitStarted(PushAuthSavedIdActivity.class)).setup().get();
        // No ID is saved, so this screen comes first and its sign-in button leads to the form.
        noSavedId.findViewById(R.id.sign_in_btn).performClick();
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, awaitStarted(LoginActivity.class)).setup().get();
        ((TextView) form.findViewById(R.id.uid_edit_text)).setText("eve@example.com");
        form.findViewById(R.id.continue_btn).performClick();
        ((TextView) form.findViewById(R.id.pwd_edit_text)).setText("pw-eve");
        form.findViewById(R.id.login_btn).performClick();

        PushAuthActivity consent = Robolectric.buildActivity(PushAuthActivity.class, awaitStarted(PushAuthActivity.class)).setup().get();
        consent.findViewById(R.id.continue_btn).performClick();
        PushAuthSuccessActivity success = Robolectric.buildActivity(PushAuthSuccessActivity.class,
                awaitStarted(PushAuthSuccessActivity.class)).setup().get();
        // The stub has recorded eve as approver of "req-2" once the success screen starts; the
        // listener answer is read only after its continue button is pressed.
        assertEquals("eve@example.com", server.approvedBy("req-2"));
        success.findViewById(R.id.continue_btn).performClick();
        assertEquals(HaloCPushStatus.SUCCESS, answers.get(0)[0]);
        assertEquals(HaloCPushAction.ACCEPT, answers.get(0)[1]);
    }

    @Test
    public void savedKeptUserIsRefreshedAndStaysKept() throws Exception {
        // A kept user is saved, so the consent screen is the first one awaited, with no
        // no-saved-ID screen or form.
        QrSignInTest.saveUser("kim@example.com");
        PushAuthController.startEapSnapAuth(RuntimeEnvironment.getApplication(), push("req-4", null),
                (status, type, action, error) -> answers.add(new Object[]{status, action}), HaloCPushType.PUSH, null);
        Robolectric.buildActivity(PushAuthActivity.class, awaitStarted(PushAuthActivity.class)).setup();

        // Waits until the token stored for kim is the push data's access token, then expects still
        // one user in the SDK's list.
        QrSignInTest.awaitStored("kim@example.com", PushAuthController.pushData.getAccessToken());
        assertEquals(1, com.att.astb.lib.login.AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).acquireAllUsers().size());
    }

    @Test
    public void requestLapsedBeforeConsentGives5002() throws Exception {
        // Started directly with expiry "1000"; building it is expected to start the expired
        // screen, whose OK button gives an SDKError with code 5002.
        PushAuthActivity.startPushActivity(RuntimeEnvironment.getApplication(), push("req-3", "1000"),
                (status, type, action, error) -> answers.add(new Object[]{status, error}), HaloCPushType.PUSH, null);
        Robolectric.buildActivity(PushAuthActivity.class, awaitStarted(PushAuthActivity.class)).setup();

        PushAuthNotificationExpireActivity expired = Robolectric.buildActivity(PushAuthNotificationExpireActivity.class,
                awaitStarted(PushAuthNotificationExpireActivity.class)).setup().get();
        expired.findViewById(R.id.ok_btn).performClick();
        assertEquals("5002", ((SDKError) answers.get(0)[1]).getErrorCode());
    }
}
