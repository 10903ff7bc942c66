/*
 * Drives the SDK's saved-login store, delivery and re-login screens under Robolectric without
 * running AuthnContext.initialize; setUp fills the static fields initialize would have filled, so
 * results reach this test's list. Tokens from the login helper are handed to the SDK's static
 * helpers, and the tests check what is stored per user and per client, which screen the next
 * started Intent names, and the delivered error codes. Because that SDK state is static, the
 * re-auth tests set VariableKeeper.userID themselves before asking for a screen.
 */
package com.att.astb.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.login.biometric.BiometricStatus;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.RefreshTokenWaitActivity;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.utils.MyError;
import com.google.android.gms.dynamite.e;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The login SDK's saved logins, delivery, re-login and form checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginSdkTest {
    /**
     * Every SDKDeliveryBean handed to the result receiver, in arrival order; JUnit builds a new
     * test instance per method, so each test starts with an empty list.
     */
    private final List<SDKDeliveryBean> delivered = new ArrayList<>();

    @Before
    public void setUp() {
        // Comes first, before any test writes or reads a saved login.
        TestKeyStore.install();
        // What AuthnContext.initialize keeps: the SDK's context, the client and the result receiver.
        com.google.android.material.shape.e.b_2 = RuntimeEnvironment.getApplication();
        // Tokens from the login helper carry "family-app" too; the re-login test saves under
        // "other-app" to differ from this current client.
        VariableKeeper.currentClientID = "family-app";
        // The receiver field is static, so it is pointed at this instance's list before every
        // test; otherwise deliveries would land in an earlier test's list.
        VariableKeeper.sdkTokenResponser = delivered::add;
    }

    /**
     * Access and refresh values embed the user name, e.g. "bob" gives "access-bob" and
     * "refresh-bob", so assertions can tell whose token came back; the id token is null and the
     * kept flag (setKms) true unless a test changes them afterwards.
     */
    private static Token login(String user, String client) {
        Token token = new Token("access-" + user, user);
        token.setRefresh_token("refresh-" + user);
        token.setId_token(null);
        token.setClientID(client);
        token.setKms(true);
        return token;
    }

    @Test
    public void finishedLoginIsSavedEncryptedAndDelivered() {
        e.A(login("Ann@Example.com", "family-app"));

        assertEquals(1, delivered.size());
        assertEquals("access-Ann@Example.com", delivered.get(0).getToken().getTokenValue());
        ArrayList saved = e.y0("family-app");
        assertEquals(1, saved.size());
        userLogonInfo info = (userLogonInfo) saved.get(0);
        assertEquals("ann@example.com", info.getUserid());
        assertEquals("refresh-Ann@Example.com", info.getTempRefreshTokenHolder());
        // No id token was given, so none is stored (not the text "null").
        assertNull(info.getId_token());
        assertTrue(e.y0("other-app").isEmpty());
    }

    /**
     * Six saves for one client; only five are expected back, user1 gone, ordered oldest first, so
     * user2 sits at index 0 and user6 at index 4.
     */
    @Test
    public void sixthLoginEvictsTheOldestAndTheNewestComesLast() throws Exception {
        for (int i = 1; i <= 6; i++) {
            e.C(login("user" + i, "family-app"), false);
            // Keeps the saves apart in time so the expected order rests on save order alone.
            Thread.sleep(3);
        }
        ArrayList saved = e.y0("family-app");
        assertEquals(5, saved.size());
        assertEquals("user2", ((userLogonInfo) saved.get(0)).getUserid());
        assertEquals("user6", ((userLogonInfo) saved.get(4)).getUserid());
    }

    @Test
    public void logoutWithoutAccessTokenStillRemovesTheUsersFile() {
        Token token = login("bob", "family-app");
        // With the access token null, the expectation is that afterwards neither the per-user
        // lookup nor the client's list still holds "bob".
        token.setTokenValue(null);
        e.C(token, false);
        e.G("bob", null);
        assertNull(e.w0("bob"));
        assertTrue(e.y0("family-app").isEmpty());
    }

    @Test
    public void reLoginForAnotherClientGives201_9() {
        // Saved under "other-app" while the current client is "family-app"; opening the wait
        // screen with this info is expected to deliver one error with code "201.9".
        e.C(login("carl", "other-app"), false);
        userLogonInfo info = e.w0("carl");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefreshTokenWaitActivity.class);
        intent.putExtra("userInfo", info);
        Robolectric.buildActivity(RefreshTokenWaitActivity.class, intent).setup();

        assertEquals(1, delivered.size());
        assertTrue(delivered.get(0).getError() != null);
        assertEquals("201.9", delivered.get(0).getError().getErrorCode());
    }

    /**
     * A saved user with the kept flag ("dana") is expected to get the wait screen carrying her
     * saved info in "userInfo"; one saved with the flag off ("erin") gets the login form.
     */
    @Test
    public void reAuthOpensTheWaitScreenForAKeptUserAndTheFormForOthers() {
        e.C(login("dana", "family-app"), false);
        VariableKeeper.userID = "dana";
        com.att.astb.lib.ui.LoginUI.showReAuthOrDoUpdate(false, null);
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RefreshTokenWaitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dana", ((userLogonInfo) next.getSerializableExtra("userInfo")).getUserid());

        Token notKept = login("erin", "family-app");
        notKept.setKms(false);
        e.C(notKept, false);
        VariableKeeper.userID = "erin";
        com.att.astb.lib.ui.LoginUI.showReAuthOrDoUpdate(false, null);
        next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void keptUserWithAcceptedBiometricsGetsTheFormWhereTheDeviceOffersThem() {
        e.C(login("finn", "family-app"), false);
        com.att.astb.lib.login.AuthnContext sdk = com.att.astb.lib.login.AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication());
        // Biometrics are enabled and the stored consent is accepted, so only the device's answer
        // changes between the two calls below: unable gives the wait screen, able gives the form.
        sdk.setBiometricEnable(true);
        assertTrue(sdk.isBiometricEnabled());
        // the user's consent to biometric sign-in, as its status is stored
        RuntimeEnvironment.getApplication().getSharedPreferences("BiometricTagHaloC", 0).edit()
                .putString("BiometricItemTag", BiometricStatus.ACCECPTED.getValue()).commit();

        org.robolectric.shadows.ShadowBiometricManager biometrics = org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        VariableKeeper.userID = "finn";
        com.att.astb.lib.ui.LoginUI.showReAuthOrDoUpdate(false, null);
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RefreshTokenWaitActivity.class.getName(), next.getComponent().getClassName());

        biometrics.setCanAuthenticate(true);
        com.att.astb.lib.ui.LoginUI.showReAuthOrDoUpdate(false, null);
        next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void carrierSimCheckGatesSimSignIn() {
        android.telephony.TelephonyManager telephony = (android.telephony.TelephonyManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
        org.robolectric.shadows.ShadowTelephonyManager shadow = org.robolectric.Shadows.shadowOf(telephony);
        // No ready SIM gives false; with a ready SIM, operator "310260" still gives false and
        // "310410" true, so both the SIM state and the operator code count.
        assertFalse(e.I());
        shadow.setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
        shadow.setSimOperator("310260");
        assertFalse(e.I());
        shadow.setSimOperator("310410");
        assertTrue(e.I());
    }

    @Test
    public void offlineReplyIs600() {
        // A code "0" error whose message starts "ERROR--> no network" is expected as "600"; a
        // "400" with a non-JSON body as "500".
        assertEquals("600", e.v(new MyError("0", "ERROR--> no network", null)).getErrorCode());
        assertEquals("500", e.v(new MyError("400", "not json", null)).getErrorCode());
    }

    @Test
    public void loginFormRefusesAnEmptyUserId() {
        // Opened through startMe with every flag false and null arguments, then built from the
        // Intent it started, as a caller would open it.
        LoginActivity.startMe(RuntimeEnvironment.getApplication(), null, false, false, false, false, false, false,
                false, null, false, null, null);
        Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        // Continue with an empty ID field: the ID error and its text are expected, and the
        // password step's login button must not be visible.
        activity.findViewById(com.att.astb.lib.R.id.continue_btn).performClick();
        // Runs main-looper work posted by the click before the error text is read.
        ShadowLooper.idleMainLooper();

        TextView error = activity.findViewById(com.att.astb.lib.R.id.userid_error_message);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Enter a valid user ID.", error.getText().toString());
        assertFalse(activity.findViewById(com.att.astb.lib.R.id.login_btn).getVisibility() == View.VISIBLE);

        // A valid ID moves on to the password step, where an empty password is refused.
        ((TextView) activity.findViewById(com.att.astb.lib.R.id.uid_edit_text)).setText("ann@example.com");
        activity.findViewById(com.att.astb.lib.R.id.continue_btn).performClick();
        // The password layout is checked straight after the click, without idling the looper.
        assertEquals(View.VISIBLE, activity.findViewById(com.att.astb.lib.R.id.pwd_signin_layout).getVisibility());
        activity.findViewById(com.att.astb.lib.R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Enter a valid password.",
                ((TextView) activity.findViewById(com.att.astb.lib.R.id.password_error_message)).getText().toString());
    }
}
