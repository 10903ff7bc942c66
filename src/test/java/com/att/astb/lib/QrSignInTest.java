/*
 * Runs QR and push sign-ins started through LoginFlowController.startFlow against one auth stub,
 * whose server field and helpers PushConsentTest imports too. saveUser registers a user at the
 * stub, gets tokens by ID and password through the SDK client and saves them with the kept flag,
 * so a later refresh at the stub can succeed. Each test then registers a QR flow or push data,
 * starts the flow and builds every screen from the Intent awaitStarted finds, checking the consent
 * text, the stub's approval record and the codes handed to the listener.
 */
package com.att.astb.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.att.astb.lib.authentication.LoginFlowController;
import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.ui.PushAuthSuccessActivity;
import com.att.astb.lib.ui.QRSignInActivity;
import com.att.astb.lib.ui.QRSignInErrorActivity;
import com.att.halox.common.beans.AccessToken;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;
import com.att.halox.stub.AuthStubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A QR or push sign-in started as a host app starts it (LoginFlowController.startFlow),
 * on the SDK the Application initialised: the saved user is refreshed at the auth stub, the QR
 * state endpoint's reply opens the consent screen (or error 5003), and a lapsed push gives 5002.
 */
@RunWith(RobolectricTestRunner.class)
public class QrSignInTest {
    /**
     * Static, so one stub started at class load serves this class and PushConsentTest.
     */
    static final AuthStubServer server = AuthStubServer.start();
    /**
     * Listener calls in order, as {status, action} or {status, error} depending on the test.
     */
    final List<Object[]> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestKeyStore.install();
        // Waits for the app start's initialisation to end so it cannot overwrite what a test
        // saves.
        LoginMethodChainTest.awaitAppStartSdk();
        ShadowLooper.idleMainLooper();
    }

    /** The next started screen of that class, waiting for the HTTP answers that start it. */
    static Intent awaitStarted(Class<?> screen) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds, idling the main looper so replies posted
        // to it can start screens; an Intent of another class is taken off the queue and the next
        // round follows without sleeping.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) return next;
            if (next == null) Thread.sleep(25);
        }
        throw new AssertionError("not started: " + screen.getName());
    }

    /** A kept-signed-in user saved on this device with a refresh token the stub issued. */
    static void saveUser(String user) throws Exception {
        saveUser(user, "family-app");
    }

    static void saveUser(String user, String client) throws Exception {
        server.addUser(user, "pw");
        AtomicReference<AccessToken> got = new AtomicReference<>();
        // Tokens come through the SDK client field by ID and password; the loop below polls up to
        // 200 times at 25 ms, idling the looper, until the callback has set one.
        com.google.android.material.shape.e.d_2.loadAccessTokenByIPW(user, "pw", client, null, new AccessTokenResponse() {
            public void onSuccess(AccessToken token) { got.set(token); }
            public void onFailure(MyError error) { }
        });
        for (int i = 0; i < 200 && got.get() == null; i++) { Thread.sleep(25); ShadowLooper.idleMainLooper(); }
        Token kept = new Token(got.get().getAccess_token(), user);
        // The refresh token is the stub's own, so refreshes at the stub in later steps can use it.
        kept.setRefresh_token(got.get().getRefresh_token());
        kept.setClientID(client);
        kept.setKms(true);
        com.google.android.gms.dynamite.e.C(kept, false);
    }

    @Test
    public void savedUserIsRefreshedAndTheStateOpensTheConsentScreen() throws Exception {
        // Expected: the flow's context text in the consent header, cy recorded by the stub as
        // approver of "req-1", and an ACCEPT answer after the success screen's button.
        saveUser("cy@example.com");
        server.addQrFlow("flow-1", new JSONObject().put("auth_req_id", "req-1").put("lang", "en")
                .put("context", "Sign in on the living-room TV").put("verification_uri_complete", server.baseUrl() + "/qr/approve"));

        LoginFlowController.startFlow(RuntimeEnvironment.getApplication(), "flow-1", null,
                (status, type, action, error) -> answers.add(new Object[]{status, action}), HaloCPushType.QR, null);
        QRSignInActivity consent = Robolectric.buildActivity(QRSignInActivity.class, awaitStarted(QRSignInActivity.class)).setup().get();
        assertEquals("Sign in on the living-room TV", ((TextView) consent.findViewById(R.id.qr_header_content)).getText().toString());

        consent.findViewById(R.id.continue_btn).performClick();
        PushAuthSuccessActivity success = Robolectric.buildActivity(PushAuthSuccessActivity.class,
                awaitStarted(PushAuthSuccessActivity.class)).setup().get();
        assertEquals("cy@example.com", server.approvedBy("req-1"));
        success.findViewById(R.id.continue_btn).performClick();
        assertEquals(HaloCPushStatus.SUCCESS, answers.get(0)[0]);
        assertEquals(HaloCPushAction.ACCEPT, answers.get(0)[1]);
        // once the new token is stored, the user is still kept signed in
        awaitStored("cy@example.com", LoginFlowController.pushData.getAccessToken());
        assertEquals(1, com.att.astb.lib.login.AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).acquireAllUsers().size());
    }

    /** Waits until the user's stored access token is the given one (the sign-in saves it off the main thread). */
    static void awaitStored(String user, String accessToken) throws InterruptedException {
        // Up to 200 polls of 25 ms, then one more assert so a timeout fails showing both tokens.
        for (int i = 0; i < 200 && !accessToken.equals(com.google.android.gms.dynamite.e.w0(user).getToken().getTokenValue()); i++) Thread.sleep(25);
        assertEquals(accessToken, com.google.android.gms.dynamite.e.w0(user).getToken().getTokenValue());
    }

    @Test
    public void refusedRefreshWithSeveralSavedUsersOpensThePickerWhoseSignInGoesOn() throws Exception {
        saveUser("gus@example.com");
        // Puts fay's save after gus's so fay is the most recent user.
        Thread.sleep(5);
        // the most recent saved user's refresh token is refused
        Token stale = new Token("old-access", "fay@example.com");
        stale.setRefresh_token("revoked-refresh");
        stale.setClientID("family-app");
        stale.setKms(true);
        com.google.android.gms.dynamite.e.C(stale, false);

        server.addQrFlow("flow-2", new JSONObject().put("auth_req_id", "req-5").put("context", "Sign in on the tablet"));
        // With fay's refresh refused and two users saved, the picker opens instead of the consent
        // screen.
        LoginFlowController.startFlow(RuntimeEnvironment.getApplication(), "flow-2", null,
                (status, type, action, error) -> answers.add(new Object[]{status, error}), HaloCPushType.QR, null);
        com.att.astb.lib.ui.LoginSavedSelectionActivity picker = Robolectric.buildActivity(com.att.astb.lib.ui.LoginSavedSelectionActivity.class,
                awaitStarted(com.att.astb.lib.ui.LoginSavedSelectionActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        // gus signs in from the picker: the flow goes on to the state call and the consent screen
        int gus = picker.getUserInfos().get(0).getUserid().equals("gus@example.com") ? 0 : 1;
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.users_list);
        // Row views exist only after a measure and layout pass; the 1080 by 1920 bounds give the
        // list room for both rows before findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(gus).itemView.findViewById(R.id.saveduser_id_holder).performClick();
        QRSignInActivity consent = Robolectric.buildActivity(QRSignInActivity.class, awaitStarted(QRSignInActivity.class)).setup().get();
        assertEquals("Sign in on the tablet", ((TextView) consent.findViewById(R.id.qr_header_content)).getText().toString());
    }

    @Test
    public void stateRefusalGives5003WithTheServersDescription() throws Exception {
        saveUser("di@example.com");
        // No flow is registered as "no-such-flow"; the error screen is expected to pass on 5003
        // with the stub's description "unknown flow" as the message.
        LoginFlowController.startFlow(RuntimeEnvironment.getApplication(), "no-such-flow", null,
                (status, type, action, error) -> answers.add(new Object[]{status, error}), HaloCPushType.QR, null);
        QRSignInErrorActivity error = Robolectric.buildActivity(QRSignInErrorActivity.class,
                awaitStarted(QRSignInErrorActivity.class)).setup().get();

        error.findViewById(R.id.continue_btn).performClick();
        SDKError sdkError = (SDKError) answers.get(0)[1];
        assertEquals("5003", sdkError.getErrorCode());
        assertEquals("unknown flow", sdkError.getErrorMessage());
    }

    @Test
    public void lapsedPushGives5002() throws Exception {
        PushDataBean push = new PushDataBean();
        push.setPushExp("1000");
        push.setLang("en");
        // No flow ID and push expiry "1000": startFlow is expected to open the QR error screen,
        // whose button gives an SDKError with code 5002.
        LoginFlowController.startFlow(RuntimeEnvironment.getApplication(), null, push,
                (status, type, action, error) -> answers.add(new Object[]{status, error}), HaloCPushType.PUSH, null);
        QRSignInErrorActivity error = Robolectric.buildActivity(QRSignInErrorActivity.class,
                awaitStarted(QRSignInErrorActivity.class)).setup().get();

        error.findViewById(R.id.continue_btn).performClick();
        assertNotNull(answers.get(0)[1]);
        assertEquals("5002", ((SDKError) answers.get(0)[1]).getErrorCode());
    }
}
