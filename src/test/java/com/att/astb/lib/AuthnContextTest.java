/*
 * Runs the login SDK's AuthnContext under Robolectric against a local auth stub server, after the
 * Application's start has initialised the SDK. Each test asks AuthnContext for a sign-in, a
 * refresh, a logout or a migration, takes the activity it starts or the SDKDeliveryBean it
 * delivers, and then checks the server's token state and the users saved for the client. The
 * answers come from other threads, so results are awaited by bounded loops that sleep and idle the
 * main looper.
 */
package com.att.astb.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.utils.HaloXCommonPlatform;
import com.att.halox.stub.AuthStubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The login SDK's facade as the app starts it: the Application initialises
 * it, a sign-in by the form gets a token from the auth stub, and the session is refreshed by the
 * saved refresh token.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthnContextTest {
    /**
     * A stub server is started for each test instance; refusedSignInShowsTheTextOfItsCode calls
     * start() again after pointing the base URL at an unreachable port.
     */
    private final AuthStubServer server = AuthStubServer.start();
    /**
     * Every delivery callback in the tests appends here, so index 0 is the first answer and index
     * 1 the refresh.
     */
    private final List<SDKDeliveryBean> delivered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestKeyStore.install();
        // the Application's start initialises the SDK off the main thread
        LoginMethodChainTest.awaitAppStartSdk();
        // Runs whatever the SDK start posted to the main looper before a test begins.
        ShadowLooper.idleMainLooper();
    }

    private void awaitDelivery(int count) throws InterruptedException {
        // Waits at most 200 × 25 ms, five seconds, for count deliveries; on timeout it just
        // returns and the following get fails.
        for (int i = 0; i < 200 && delivered.size() < count; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The ID/password form, as a host's sign-in request opens it. */
    private LoginActivity openForm() {
        // With no saved user the request starts LoginActivity; the activity is built from that
        // very intent so its extras reach it.
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).acquireUserAuthnContext(delivered::add, false);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    private static void signIn(LoginActivity form, String user, String password) {
        ((TextView) form.findViewById(R.id.uid_edit_text)).setText(user);
        form.findViewById(R.id.continue_btn).performClick();
        ((TextView) form.findViewById(R.id.pwd_edit_text)).setText(password);
        form.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void appStartInitialisesAndTheFormSignsInAtTheServer() throws Exception {
        // The Application's start set the client id and installed the common platform; the rest of
        // this test relies on both.
        assertEquals("family-app", VariableKeeper.currentClientID);
        assertTrue(com.google.android.material.shape.e.d_2 instanceof HaloXCommonPlatform);
        server.addUser("ann@example.com", "pw-ann");

        LoginActivity form = openForm();
        // the build-in settings asset hides the SDK's registration link
        assertEquals(android.view.View.GONE, form.findViewById(R.id.register_txt).getVisibility());
        signIn(form, "ann@example.com", "pw-ann");
        awaitDelivery(1);

        SDKDeliveryBean bean = delivered.get(0);
        assertNotNull(bean.getToken());
        // The delivered token has to be one the server issued and still treats as active.
        assertTrue(server.isAccessTokenActive(bean.getToken().getTokenValue()));
        // The sign-in saves exactly one user under the client id.
        assertEquals(1, com.google.android.gms.dynamite.e.y0("family-app").size());

        // the session's refresh: the saved refresh token gets new tokens from the server
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).fetchSessionRefreshToken("ann@example.com", delivered::add);
        // The refresh is the second delivery, hence a count of 2.
        awaitDelivery(2);
        SDKDeliveryBean refreshed = delivered.get(1);
        assertNotNull(refreshed.getToken());
        assertTrue(server.isAccessTokenActive(refreshed.getToken().getTokenValue()));

        // logout: the saved user is removed and the server ends the session
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).initiateUserLogout("ann@example.com");
        // The server ends the session asynchronously, so this waits up to five seconds for the
        // token to turn inactive.
        for (int i = 0; i < 200 && server.isAccessTokenActive(refreshed.getToken().getTokenValue()); i++) Thread.sleep(25);
        assertTrue(!server.isAccessTokenActive(refreshed.getToken().getTokenValue()));
        assertTrue(com.google.android.gms.dynamite.e.y0("family-app").isEmpty());
    }

    @Test
    public void refreshOfAnUnknownUserGives2019() throws Exception {
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).fetchSessionRefreshToken("nobody@example.com", delivered::add);
        awaitDelivery(1);
        // An unknown user gets an error bean with code "201.9" instead of a token.
        assertEquals("201.9", delivered.get(0).getError().getErrorCode());
    }

    @Test
    public void savedUserPickerSignsInByTheRefreshToken() throws Exception {
        server.addUser("bo@example.com", "pw-bo");
        java.util.concurrent.atomic.AtomicReference<com.att.halox.common.beans.AccessToken> first = new java.util.concurrent.atomic.AtomicReference<>();
        // Gets a first token pair straight from the platform by user and password, so a saved user
        // can be made without the form.
        com.google.android.material.shape.e.d_2.loadAccessTokenByIPW("bo@example.com", "pw-bo", "family-app", null, new com.att.halox.common.oauth.AccessTokenResponse() {
            public void onSuccess(com.att.halox.common.beans.AccessToken token) { first.set(token); }
            public void onFailure(com.att.halox.common.utils.MyError error) { }
        });
        for (int i = 0; i < 200 && first.get() == null; i++) { Thread.sleep(25); ShadowLooper.idleMainLooper(); }
        com.att.astb.lib.comm.util.beans.Token kept = new com.att.astb.lib.comm.util.beans.Token(first.get().getAccess_token(), "bo@example.com");
        kept.setRefresh_token(first.get().getRefresh_token());
        kept.setClientID("family-app");
        // The saved token keeps the refresh token and client id, so the picker lists it under this
        // client and can sign in with it.
        kept.setKms(true);
        com.google.android.gms.dynamite.e.C(kept, false);

        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).acquireUserAuthnContext(delivered::add, false);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With a saved user, the same request opens the saved-user picker instead of the form.
        assertEquals(com.att.astb.lib.ui.LoginSavedSelectionActivity.class.getName(), started.getComponent().getClassName());
        com.att.astb.lib.ui.LoginSavedSelectionActivity picker = Robolectric.buildActivity(com.att.astb.lib.ui.LoginSavedSelectionActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.users_list);
        // Measuring and laying out the RecyclerView makes it bind its rows, so a view holder
        // exists at position 0 to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicking the row signs in with the saved refresh token.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.saveduser_id_holder).performClick();
        awaitDelivery(1);

        assertNotNull(delivered.get(0).getToken());
        assertTrue(server.isAccessTokenActive(delivered.get(0).getToken().getTokenValue()));
    }

    @Test
    public void refusedSignInShowsTheTextOfItsCode() throws Exception {
        server.addUser("al@example.com", "pw-al");
        LoginActivity form = openForm();
        TextView error = form.findViewById(R.id.error_message);
        signIn(form, "al@example.com", "wrong");
        // Waits until any error text appears.
        for (int i = 0; i < 200 && error.getText().length() == 0; i++) { Thread.sleep(25); ShadowLooper.idleMainLooper(); }
        assertEquals("The user ID or password is incorrect.", error.getText().toString());

        // no answer: the auth server is unreachable
        System.setProperty(AuthStubServer.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        // The property points the stub's base URL at port 1 on localhost, where nothing answers;
        // the finally restarts the stub so later tests reach it again.
        try {
            form.findViewById(R.id.login_btn).performClick();
            // Waits while the earlier wrong-password text is still shown.
            for (int i = 0; i < 200 && error.getText().toString().startsWith("The user"); i++) { Thread.sleep(25); ShadowLooper.idleMainLooper(); }
        } finally {
            AuthStubServer.start();
        }
        // The unreachable server is shown as the network-connection text.
        assertEquals("No network connection. Check your connection and try again.", error.getText().toString());
    }

    @Test
    public void removingAPickedUserShowsUndoAndThenDeletesIt() throws Exception {
        // A saved user already exists, so the request opens the picker.
        QrSignInTest.saveUser("hal@example.com");
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).acquireUserAuthnContext(delivered::add, false);
        com.att.astb.lib.ui.LoginSavedSelectionActivity picker = Robolectric.buildActivity(com.att.astb.lib.ui.LoginSavedSelectionActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        // the swiped row's Remove option
        picker.showUndoSnackBar(0);
        // The row leaves the picker's list at once, while the saved user is still kept until the
        // bar ends.
        assertEquals(0, picker.getUserInfos().size());
        ShadowLooper.idleMainLooper();
        TextView undo = picker.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Undo", undo.getText().toString());
        // the bar times out without Undo
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // After five seconds of looper time the bar has timed out without Undo, and the user is
        // deleted from the store.
        assertTrue(com.google.android.gms.dynamite.e.y0("family-app").isEmpty());
    }

    @Test
    public void migrationMovesAKeptUserToTheNewClient() throws Exception {
        // The user is saved under client "old-app", so the migration has someone to move.
        QrSignInTest.saveUser("mo@example.com", "old-app");
        List<Object> answer = new ArrayList<>();
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).seamlessMigrationOfTokenForAllUsers("old-app", "family-app",
                new com.att.astb.lib.comm.util.handler.SeamlessMigrationResponse() {
                    public void onSuccess(com.att.astb.lib.comm.util.beans.MigrationResponse response) { answer.add(response); }
                    public void onFailure(com.att.astb.lib.exceptions.SDKError error) { answer.add(error.getErrorCode()); }
                }, null);
        // Waits up to 400 × 25 ms, ten seconds, for the migration's answer.
        for (int i = 0; i < 400 && answer.isEmpty(); i++) { Thread.sleep(25); ShadowLooper.idleMainLooper(); }
        // The message prints the answer list, so an error code shows up in the assertion text.
        assertTrue(String.valueOf(answer), answer.get(0) instanceof com.att.astb.lib.comm.util.beans.MigrationResponse);

        // the migrated user signs in under the new client
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).fetchSessionRefreshToken("mo@example.com", delivered::add);
        awaitDelivery(1);
        assertTrue(server.isAccessTokenActive(delivered.get(0).getToken().getTokenValue()));
    }
}
