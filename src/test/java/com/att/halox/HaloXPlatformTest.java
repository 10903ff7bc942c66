package com.att.halox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.att.halox.common.beans.APIVersion;
import com.att.halox.common.beans.AccessToken;
import com.att.halox.common.beans.AaidPwdAuthsvcRequestBean;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.LogoutRequestBean;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.conf.AppInformation;
import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.conf.XConfig;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.core.XLogger;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.oauth.OAuthContext;
import com.att.halox.common.utils.HaloXCommonPlatform;
import com.att.halox.common.utils.MyError;
import com.att.halox.stub.AuthStubServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The auth platform's context and token calls over real HTTP to the auth stub (issue 6 H1, H2). */
@RunWith(RobolectricTestRunner.class)
public class HaloXPlatformTest {
    private final AuthStubServer server = AuthStubServer.start();

    private static XConfig config(ProjectId project) {
        return new XConfig() {
            public Context ConfigContext() { return RuntimeEnvironment.getApplication(); }
            public ProjectId ConfigProjectId() { return project; }
            public AppInformation appInformation() { return () -> CCLanguage.values()[0]; }
            public XEnv ConfigXEnv() { return XEnv.values()[0]; }
            public XLogger ConfigXLogger() { return null; }
            public void RcvHaloXCommonAPIVersion(APIVersion version) { }
        };
    }

    @After
    public void tearDown() {
        HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC)).destroyOAuthContext();
    }

    /** Runs the main looper until the reply of a request arrives. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return ref.get();
    }

    private static AccessTokenResponse into(AtomicReference<Object> out) {
        return new AccessTokenResponse() {
            public void onSuccess(AccessToken token) { out.set(token); }
            public void onFailure(MyError error) { out.set(error); }
        };
    }

    @Test
    public void contextIsSingleUntilDestroyed() {
        OAuthContext first = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));
        assertSame(first, HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.CCID)));
        first.destroyOAuthContext();
        assertNotSame(first, HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC)));
    }

    @Test
    public void passwordThenRefreshThenLogoutReachTheServer() throws Exception {
        server.addUser("kim@example.com", "pw-kim");
        OAuthContext context = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));

        AtomicReference<Object> byPassword = new AtomicReference<>();
        context.loadAccessTokenByIPW("kim@example.com", "pw-kim", "family-app", null, into(byPassword));
        AccessToken first = (AccessToken) await(byPassword);
        assertTrue(server.isRefreshTokenActive(first.getRefresh_token()));

        AtomicReference<Object> byRefresh = new AtomicReference<>();
        context.loadAccessTokenByRefreshToken(RuntimeEnvironment.getApplication(),
                new AccessTokenByRTBean(first.getRefresh_token(), "family-app", null, null, null, null, null), into(byRefresh));
        AccessToken second = (AccessToken) await(byRefresh);
        assertTrue(server.isAccessTokenActive(second.getAccess_token()));

        context.LogOut4HaloC(RuntimeEnvironment.getApplication(), new LogoutRequestBean(second.getAccess_token(), "family-app", "access_token", null));
        for (int i = 0; i < 200 && server.isAccessTokenActive(second.getAccess_token()); i++) Thread.sleep(25);
        assertFalse(server.isAccessTokenActive(second.getAccess_token()));
        assertFalse(server.isRefreshTokenActive(first.getRefresh_token()));
    }

    @Test
    public void wrongPasswordAndUnknownRefreshTokenGiveTheServersError() throws Exception {
        server.addUser("lee@example.com", "pw-lee");
        OAuthContext context = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));
        AtomicReference<Object> wrong = new AtomicReference<>();
        context.loadAccessTokenByIPW("lee@example.com", "nope", "family-app", null, into(wrong));
        assertEquals("invalid_grant", ((MyError) await(wrong)).getErrorCode());

        AtomicReference<Object> stale = new AtomicReference<>();
        context.loadAccessTokenByRefreshToken(RuntimeEnvironment.getApplication(),
                new AccessTokenByRTBean("no-such-token", "family-app", null, null, null, null, null), into(stale));
        MyError error = (MyError) await(stale);
        assertNotNull(error.getErrorMsg());
        assertEquals("invalid_grant", error.getErrorCode());
    }

    @Test
    public void passwordAuthenticationByPolicyGivesAnIdTokenOrTheServersError() throws Exception {
        server.addUser("max@example.com", "pw-max");
        OAuthContext context = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));
        AtomicReference<Object> good = new AtomicReference<>();
        context.XID_PassWordAuthentication(RuntimeEnvironment.getApplication(), authsvc("max@example.com", "pw-max"), into2(good));
        Object answer = await(good);
        assertTrue(((AuthsvcResponse) answer).getId_token().split("\\.").length == 3);

        AtomicReference<Object> bad = new AtomicReference<>();
        context.XID_PassWordAuthentication(RuntimeEnvironment.getApplication(), authsvc("max@example.com", "nope"), into2(bad));
        assertEquals("invalid_credentials", ((AuthsvcError) await(bad)).getError());
    }

    @Test
    public void eventLoggingReachesTheServer() throws Exception {
        OAuthContext context = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));
        int before = server.events().size();
        context.HaloXResponseTimeLogging(RuntimeEnvironment.getApplication(), "login", "token", "kim", 250);
        for (int i = 0; i < 200 && server.events().size() == before; i++) Thread.sleep(25);
        assertEquals("250", server.events().get(before).get("respTime"));
        assertEquals("token", server.events().get(before).get("eventName"));
    }

    private static AaidPwdAuthsvcRequestBean authsvc(String user, String password) {
        AaidPwdAuthsvcRequestBean bean = new AaidPwdAuthsvcRequestBean();
        bean.setClient_id("family-app");
        bean.getExtraPostData().put("username", user);
        bean.getExtraPostData().put("password", password);
        return bean;
    }

    private static AuthsvcRequestListener into2(AtomicReference<Object> out) {
        return new AuthsvcRequestListener() {
            public void onSuccess(AuthsvcResponse response) { out.set(response); }
            public void onFailed(AuthsvcError error) { out.set(error); }
        };
    }
}
