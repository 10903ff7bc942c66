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
 * The login SDK's facade as the app starts it (issue 5 L1, L2, L4): the Application initialises
 * it, a sign-in by the form gets a token from the auth stub, and the session is refreshed by the
 * saved refresh token.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthnContextTest {
    private final AuthStubServer server = AuthStubServer.start();
    private final List<SDKDeliveryBean> delivered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestKeyStore.install();
        // the Application's start initialises the SDK off the main thread
        LoginMethodChainTest.awaitAppStartSdk();
        ShadowLooper.idleMainLooper();
    }

    private void awaitDelivery(int count) throws InterruptedException {
        for (int i = 0; i < 200 && delivered.size() < count; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void appStartInitialisesAndTheFormSignsInAtTheServer() throws Exception {
        assertEquals("family-app", VariableKeeper.currentClientID);
        assertTrue(com.google.android.material.shape.e.d_2 instanceof HaloXCommonPlatform);
        server.addUser("ann@example.com", "pw-ann");

        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).acquireUserAuthnContext(delivered::add, false);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        ((TextView) form.findViewById(R.id.uid_edit_text)).setText("ann@example.com");
        form.findViewById(R.id.continue_btn).performClick();
        ((TextView) form.findViewById(R.id.pwd_edit_text)).setText("pw-ann");
        form.findViewById(R.id.login_btn).performClick();
        awaitDelivery(1);

        SDKDeliveryBean bean = delivered.get(0);
        assertNotNull(bean.getToken());
        assertTrue(server.isAccessTokenActive(bean.getToken().getTokenValue()));
        assertEquals(1, com.google.android.gms.dynamite.e.y0("family-app").size());

        // the session's refresh: the saved refresh token gets new tokens from the server
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).fetchSessionRefreshToken("ann@example.com", delivered::add);
        awaitDelivery(2);
        SDKDeliveryBean refreshed = delivered.get(1);
        assertNotNull(refreshed.getToken());
        assertTrue(server.isAccessTokenActive(refreshed.getToken().getTokenValue()));

        // logout: the saved user is removed and the server ends the session
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).initiateUserLogout("ann@example.com");
        for (int i = 0; i < 200 && server.isAccessTokenActive(refreshed.getToken().getTokenValue()); i++) Thread.sleep(25);
        assertTrue(!server.isAccessTokenActive(refreshed.getToken().getTokenValue()));
        assertTrue(com.google.android.gms.dynamite.e.y0("family-app").isEmpty());
    }

    @Test
    public void refreshOfAnUnknownUserGives2019() throws Exception {
        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).fetchSessionRefreshToken("nobody@example.com", delivered::add);
        awaitDelivery(1);
        assertEquals("201.9", delivered.get(0).getError().getErrorCode());
    }

    @Test
    public void savedUserPickerSignsInByTheRefreshToken() throws Exception {
        server.addUser("bo@example.com", "pw-bo");
        java.util.concurrent.atomic.AtomicReference<com.att.halox.common.beans.AccessToken> first = new java.util.concurrent.atomic.AtomicReference<>();
        com.google.android.material.shape.e.d_2.loadAccessTokenByIPW("bo@example.com", "pw-bo", "family-app", null, new com.att.halox.common.oauth.AccessTokenResponse() {
            public void onSuccess(com.att.halox.common.beans.AccessToken token) { first.set(token); }
            public void onFailure(com.att.halox.common.utils.MyError error) { }
        });
        for (int i = 0; i < 200 && first.get() == null; i++) { Thread.sleep(25); ShadowLooper.idleMainLooper(); }
        com.att.astb.lib.comm.util.beans.Token kept = new com.att.astb.lib.comm.util.beans.Token(first.get().getAccess_token(), "bo@example.com");
        kept.setRefresh_token(first.get().getRefresh_token());
        kept.setClientID("family-app");
        kept.setKms(true);
        com.google.android.gms.dynamite.e.C(kept, false);

        AuthnContext.getAuthnContext(RuntimeEnvironment.getApplication()).acquireUserAuthnContext(delivered::add, false);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.att.astb.lib.ui.LoginSavedSelectionActivity.class.getName(), started.getComponent().getClassName());
        com.att.astb.lib.ui.LoginSavedSelectionActivity picker = Robolectric.buildActivity(com.att.astb.lib.ui.LoginSavedSelectionActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.users_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.saveduser_id_holder).performClick();
        awaitDelivery(1);

        assertNotNull(delivered.get(0).getToken());
        assertTrue(server.isAccessTokenActive(delivered.get(0).getToken().getTokenValue()));
    }
}
