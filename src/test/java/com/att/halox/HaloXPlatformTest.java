/*
 * Runs the auth platform's OAuthContext calls against an in-process AuthStubServer, then checks
 * the results on the server itself (active tokens, logged events, sent codes). platform destroys
 * any existing context before creating a new one, because HaloXCommonPlatform keeps a single
 * context per process whatever project asks. Each call gets a listener that writes into an
 * AtomicReference, and await pumps the Robolectric main looper until the reply arrives. reply
 * wraps any listener interface in a dynamic proxy that turns callbacks into a value, so the tests
 * need no listener class per API. setUp waits for SDK work started by the app, and tearDown
 * destroys the shared context so the next test gets a fresh one.
 */
package com.att.halox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.beans.APIVersion;
import com.att.halox.common.beans.AppConsentInfoBean;
import com.att.halox.common.beans.AppConsentPermissionBean;
import com.att.halox.common.beans.BaseRequest;
import com.att.halox.common.beans.CertEapErrorResponseBean;
import com.att.halox.common.beans.CertOAuthATforRTBean;
import com.att.halox.common.beans.CertOAuthInfoBean;
import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.beans.CertPasswordAuthBean;
import com.att.halox.common.beans.ChangePwdBean;
import com.att.halox.common.beans.ChangePwdMKHaloE;
import com.att.halox.common.beans.ConsentCheckResponse;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.beans.ForgotPasswordBean;
import com.att.halox.common.beans.PushDataBean;
import com.att.halox.common.beans.RegistrationUserDetails;
import com.att.halox.common.beans.RemoveAppConsentBean;
import com.att.halox.common.beans.SecretKeyBean;
import com.att.halox.common.beans.SecretKeyResponseBean;
import com.att.halox.common.beans.SelfApprovalPollingBean;
import com.att.halox.common.beans.SelfApprovalPushBean;
import com.att.halox.common.beans.SelfApprovalResponseBean;
import com.att.halox.common.beans.SendOTPBean;
import com.att.halox.common.beans.SnapApiRequestBean;
import com.att.halox.common.beans.TotpBean;
import com.att.halox.common.beans.UpdateInfoBean;
import com.att.halox.common.beans.UpdatePinRequestBean;
import com.att.halox.common.beans.UserRegistrationMKBean;
import com.att.halox.common.beans.VerifiIdentityError;
import com.att.halox.common.beans.VerifiIdentityRequestBean;
import com.att.halox.common.beans.VerifiIdentityResponse;
import com.att.halox.common.beans.XID_PinAuthsvcRequestBean;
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
import com.att.halox.common.core.ConsentInfoResponseListener;
import com.att.halox.common.core.ConsentPermissionResponseListener;
import com.att.halox.common.core.ConsentedAppResponseListener;
import com.att.halox.common.core.FNChangePasswordListener;
import com.att.halox.common.core.FNOTPListener;
import com.att.halox.common.core.FNUpdatePinListener;
import com.att.halox.common.core.ForgotPasswordListener;
import com.att.halox.common.core.MKeChangePasswordListener;
import com.att.halox.common.core.PendingPushListener;
import com.att.halox.common.core.RegisterSFDeviceListener;
import com.att.halox.common.core.RemoveConsentResponseListener;
import com.att.halox.common.core.SecretKeyListener;
import com.att.halox.common.core.SelfApprovalPollingListener;
import com.att.halox.common.core.SelfApprovalPushListener;
import com.att.halox.common.core.TotpListener;
import com.att.halox.common.core.UpdateInfoApiListener;
import com.att.halox.common.core.UpdatePinMKListener;
import com.att.halox.common.core.UserRegistrationListener;
import com.att.halox.common.core.VerifiIdentityListener;
import com.att.halox.common.core.WebViewResponseListener;
import com.att.halox.common.core.XLogger;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.oauth.AuthorizeResponse;
import com.att.halox.common.oauth.OAuthContext;
import com.att.halox.common.utils.HaloXCommonPlatform;
import com.att.halox.common.utils.MyError;
import com.att.halox.stub.AuthStubServer;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The auth platform's public calls over real HTTP to the auth stub. */
@RunWith(RobolectricTestRunner.class)
public class HaloXPlatformTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts its own stub server
     * with no users or tokens carried over.
     */
    private final AuthStubServer server = AuthStubServer.start();

    /**
     * Builds a minimal XConfig in which only the project varies. Language and environment are the
     * first constants of their enums, and the logger is null.
     */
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

    /** The app start builds the SDK's own context on a pool thread: the tests' contexts come after it. */
    @Before
    public void setUp() throws InterruptedException {
        com.att.astb.lib.LoginMethodChainTest.awaitAppStartSdk();
    }

    @After
    public void tearDown() {
        // Destroys the shared context whatever project created it, so the next test's
        // getOAuthContextInstance builds a new one.
        HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC)).destroyOAuthContext();
    }

    /** Runs the main looper until the reply of a request arrives. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Waits at most 200 rounds of 25 ms, about 5 seconds. Idling the main looper delivers
        // callbacks posted to the main thread. On timeout this returns null, and the caller's cast
        // or assertion then fails.
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return ref.get();
    }

    /**
     * Puts either outcome into the same reference. Callers cast the result to AccessToken or
     * MyError to tell which one arrived.
     */
    private static AccessTokenResponse into(AtomicReference<Object> out) {
        return new AccessTokenResponse() {
            public void onSuccess(AccessToken token) { out.set(token); }
            public void onFailure(MyError error) { out.set(error); }
        };
    }

    @Test
    public void contextIsSingleUntilDestroyed() {
        OAuthContext first = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));
        // A different project still gets the same instance: the first caller's context is kept
        // until it is destroyed.
        assertSame(first, HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.CCID)));
        first.destroyOAuthContext();
        // After destroyOAuthContext the next request builds a new instance.
        assertNotSame(first, HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC)));
    }

    @Test
    public void passwordThenRefreshThenLogoutReachTheServer() throws Exception {
        server.addUser("kim@example.com", "pw-kim");
        OAuthContext context = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));

        AccessToken first = (AccessToken) signIn(context, "kim@example.com", "pw-kim");
        // The sign-in's refresh token is live on the server, which the refresh below relies on.
        assertTrue(server.isRefreshTokenActive(first.getRefresh_token()));

        AtomicReference<Object> byRefresh = new AtomicReference<>();
        context.loadAccessTokenByRefreshToken(RuntimeEnvironment.getApplication(),
                new AccessTokenByRTBean(first.getRefresh_token(), "family-app", null, null, null, null, null), into(byRefresh));
        AccessToken second = (AccessToken) await(byRefresh);
        assertTrue(server.isAccessTokenActive(second.getAccess_token()));

        context.LogOut4HaloC(RuntimeEnvironment.getApplication(), new LogoutRequestBean(second.getAccess_token(), "family-app", "access_token", null));
        // The logout call is given no listener, so the test polls the server for up to about 5
        // seconds until the token goes inactive.
        for (int i = 0; i < 200 && server.isAccessTokenActive(second.getAccess_token()); i++) Thread.sleep(25);
        assertFalse(server.isAccessTokenActive(second.getAccess_token()));
        // Logging out with the access token also revokes the refresh token from the same sign-in.
        assertFalse(server.isRefreshTokenActive(first.getRefresh_token()));
    }

    @Test
    public void wrongPasswordAndUnknownRefreshTokenGiveTheServersError() throws Exception {
        server.addUser("lee@example.com", "pw-lee");
        OAuthContext context = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));
        // The error code is the server's own "invalid_grant", passed through MyError.
        assertEquals("invalid_grant", ((MyError) signIn(context, "lee@example.com", "nope")).getErrorCode());

        AtomicReference<Object> stale = new AtomicReference<>();
        context.loadAccessTokenByRefreshToken(RuntimeEnvironment.getApplication(),
                new AccessTokenByRTBean("no-such-token", "family-app", null, null, null, null, null), into(stale));
        MyError error = (MyError) await(stale);
        assertNotNull(error.getErrorMsg());
        // An unknown refresh token gives the same code, with a non-null message.
        assertEquals("invalid_grant", error.getErrorCode());
    }

    @Test
    public void passwordAuthenticationByPolicyGivesAnIdTokenOrTheServersError() throws Exception {
        server.addUser("max@example.com", "pw-max");
        OAuthContext context = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));
        AtomicReference<Object> good = new AtomicReference<>();
        context.XID_PassWordAuthentication(RuntimeEnvironment.getApplication(), authsvc("max@example.com", "pw-max"), into2(good));
        Object answer = await(good);
        // The id token has the three dot-separated parts of a JWT.
        assertTrue(((AuthsvcResponse) answer).getId_token().split("\\.").length == 3);

        AtomicReference<Object> bad = new AtomicReference<>();
        context.XID_PassWordAuthentication(RuntimeEnvironment.getApplication(), authsvc("max@example.com", "nope"), into2(bad));
        // A wrong password arrives as an AuthsvcError carrying the server's error string.
        assertEquals("invalid_credentials", ((AuthsvcError) await(bad)).getError());
    }

    @Test
    public void eventLoggingReachesTheServer() throws Exception {
        OAuthContext context = HaloXCommonPlatform.getOAuthContextInstance(config(ProjectId.MK_HALOC));
        // The count is taken first, so the new event is the one at index before.
        int before = server.events().size();
        context.HaloXResponseTimeLogging(RuntimeEnvironment.getApplication(), "login", "token", "kim", 250);
        // The logging call reports nothing back, so the test polls the server's event list.
        for (int i = 0; i < 200 && server.events().size() == before; i++) Thread.sleep(25);
        // The number 250 reaches the server as the string "250", and the second argument is
        // recorded as the event name.
        assertEquals("250", server.events().get(before).get("respTime"));
        assertEquals("token", server.events().get(before).get("eventName"));
    }

    @Test
    public void logOutByBearerHeaderEndsThatSessionOnly() throws Exception {
        server.addUser("fay@example.com", "pw-fay");
        OAuthContext context = platform(ProjectId.MK_HALOC);
        AccessToken kept = (AccessToken) signIn(context, "fay@example.com", "pw-fay");
        // Two sign-ins of the same user make two separate sessions on the server.
        AccessToken ended = (AccessToken) signIn(context, "fay@example.com", "pw-fay");
        context.LogOut(ended.getAccess_token());
        for (int i = 0; i < 200 && server.isAccessTokenActive(ended.getAccess_token()); i++) Thread.sleep(25);
        assertFalse(server.isAccessTokenActive(ended.getAccess_token()));
        // LogOut with one bearer token ends only that session; the other token stays active.
        assertTrue(server.isAccessTokenActive(kept.getAccess_token()));
    }

    @Test
    public void tokenAuthenticatorSignsInTheHolderOfAValidToken() throws Exception {
        server.addUser("dee@example.com", "pw-dee");
        OAuthContext context = platform(ProjectId.MK_HALOC);
        String token = ((AccessToken) signIn(context, "dee@example.com", "pw-dee")).getAccess_token();
        AtomicReference<Object> good = new AtomicReference<>();
        // The access token just issued is sent with type "access_token" and the client id as a
        // form field.
        context.loadCodebyTokenauthenticator(app(), token, "access_token", form(new AaidPwdAuthsvcRequestBean(), "client_id", "family-app"), into2(good));
        assertEquals("dee@example.com", subject(((AuthsvcResponse) await(good)).getId_token()));

        AtomicReference<Object> bad = new AtomicReference<>();
        context.loadCodebyTokenauthenticator(app(), "no-such-token", "access_token", form(new AaidPwdAuthsvcRequestBean(), "client_id", "family-app"), into2(bad));
        // An unknown token is refused with invalid_credentials.
        assertEquals("invalid_credentials", ((AuthsvcError) await(bad)).getError());
    }

    @Test
    public void certificateSignInGivesACodeThenTokensThenRefreshes() throws Exception {
        server.addUser("cy@example.com", "pw-cy");
        OAuthContext context = platform(ProjectId.MK_HALOE);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The wrong password comes back through the error callback, so reply prefixes it with
        // "failure: ", and the text still carries the server's invalid_grant.
        assertTrue(((String) reply(WebResponseCallBack.class, l -> context.certIDPwdAuthenticationHaloENoWV(activity,
                form(new CertPasswordAuthBean(), "client_id", "family-app", "username", "cy@example.com", "password", "nope"), l))).contains("invalid_grant"));
        // no post URL: the form goes to the endpoint itself
        String signedIn = (String) reply(WebResponseCallBack.class, l -> context.certIDPwdAuthenticationHaloENoWV(activity,
                form(new CertPasswordAuthBean(), "client_id", "family-app", "username", "cy@example.com", "password", "pw-cy"), l));
        // The successful reply is a redirect URL that carries the authorization code as its "code"
        // query parameter.
        String code = Uri.parse(signedIn).getQueryParameter("code");
        // The code is exchanged for a JSON token body. The null last argument sends no extra
        // headers.
        JSONObject tokens = new JSONObject((String) reply(WebResponseCallBack.class, l -> context.loadAccessTokenByCodeCertOAuthNoWV(activity,
                form(new CertOAuthInfoBean(), "grant_type", "authorization_code", "code", code, "client_id", "family-app"), l, null)));
        assertEquals("cy@example.com", subject(tokens.getString("id_token")));

        CertOAuthATforRTBean refresh = new CertOAuthATforRTBean();
        // Refresh takes raw form data as one string instead of extra post fields.
        refresh.setPostData("grant_type=refresh_token&client_id=family-app&refresh_token=" + tokens.getString("refresh_token"));
        String refreshed = (String) reply(WebResponseCallBack.class, l -> context.loadAccessTokenByRTCertOAuthNoWV(activity, refresh, l));
        // The refreshed access token is live on the server.
        assertTrue(server.isAccessTokenActive(new JSONObject(refreshed).getString("access_token")));
    }

    @Test
    public void certificateCodeExchangeSendsTheCallersHeaders() throws Exception {
        // Port 0 lets the OS pick a free port. The handler returns the request's X-Trace header as
        // the body, or "null" when the header is absent, through String.valueOf.
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", ex -> {
            byte[] body = String.valueOf(ex.getRequestHeaders().getFirst("X-Trace")).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        echo.start();
        try {
            CertOAuthInfoBean bean = new CertOAuthInfoBean();
            // The request URL points the code exchange at the echo server instead of the stub.
            bean.setRequestUrl("http://127.0.0.1:" + echo.getAddress().getPort() + "/token");
            OAuthContext context = platform(ProjectId.MK_HALOE);
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            // A "t-1" body proves the caller's header map reached the HTTP request.
            assertEquals("t-1", reply(WebViewResponseListener.class,
                    l -> context.loadAccessTokenByCodeCertOAuth(activity, bean, l, Collections.singletonMap("X-Trace", "t-1"))));
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            echo.stop(0);
        }
    }

    @Test
    public void authorizationCodeIsReadFromTheRedirectAndOtherConnectionsStillFollowRedirects() throws Exception {
        server.addUser("ro@example.com", "pw-ro");
        // The access token comes from a HaloC sign-in. It stays valid on the server after platform
        // replaces the context with an FN one.
        AccessToken token = (AccessToken) signIn(platform(ProjectId.MK_HALOC), "ro@example.com", "pw-ro");
        OAuthContext context = platform(ProjectId.MK_HALOFN);
        // a redirect back to the same server: followed, it would give that page, not the code
        ClientAppInforBean app = new ClientAppInforBean("family-app", null, server.baseUrl() + "/done");

        // reply returns whichever callback fires, as the code itself or as a "failure: " string.
        Object code = reply(AuthorizeResponse.class, l -> context.loadAuthorizationCode(token.getAccess_token(), app, l));

        // A success is any value without the "failure" prefix that reply adds for error callbacks.
        assertFalse(String.valueOf(code).startsWith("failure"));
        // The JVM-wide default for following redirects must still be on after the call, so the
        // code read is not allowed to change it.
        assertTrue(HttpURLConnection.getFollowRedirects());
    }

    @Test
    public void changedOrForgottenPasswordSignsInAndTheOldOneIsRefused() throws Exception {
        server.addUser("ada@example.com", "pw-1");
        OAuthContext fn = platform(ProjectId.MK_HALOFN);
        // The wrong current password is refused with invalid_grant.
        assertTrue(((String) reply(FNChangePasswordListener.class, l -> fn.ChangePasswordFN(form(new ChangePwdBean(),
                "username", "ada@example.com", "password", "nope", "new_password", "pw-2"), l))).contains("invalid_grant"));
        // The change listener fires with no argument, which reply reports as "success".
        assertEquals("success", reply(FNChangePasswordListener.class, l -> fn.ChangePasswordFN(form(new ChangePwdBean(),
                "username", "ada@example.com", "password", "pw-1", "new_password", "pw-2"), l)));
        // Once changed, the old password no longer signs in and the new one does.
        assertTrue(signIn(fn, "ada@example.com", "pw-1") instanceof MyError);
        assertTrue(signIn(fn, "ada@example.com", "pw-2") instanceof AccessToken);

        // Sending an OTP to an unknown user fails with invalid_user.
        assertTrue(((String) reply(FNOTPListener.class, l -> fn.ForgetPwdFNSendOTP(form(new SendOTPBean(), "username", "nobody@example.com"), l))).contains("invalid_user"));
        assertEquals("success", reply(FNOTPListener.class, l -> fn.ForgetPwdFNSendOTP(form(new SendOTPBean(), "username", "ada@example.com"), l)));
        // A wrong OTP fails with invalid_otp and leaves the password unchanged.
        assertTrue(((String) reply(ForgotPasswordListener.class, l -> fn.ForgetPwdFNApplyChange(form(new ForgotPasswordBean(),
                "username", "ada@example.com", "otp", "x", "new_password", "pw-3"), l))).contains("invalid_otp"));
        // server.sentCode returns the OTP the stub recorded for the user, which completes the
        // reset.
        assertEquals("success", reply(ForgotPasswordListener.class, l -> fn.ForgetPwdFNApplyChange(form(new ForgotPasswordBean(),
                "username", "ada@example.com", "otp", server.sentCode("ada@example.com"), "new_password", "pw-3"), l)));
        assertTrue(signIn(fn, "ada@example.com", "pw-3") instanceof AccessToken);

        OAuthContext ccid = platform(ProjectId.CCID);
        // The reply message echoes the notification method and value set in identity.
        assertEquals("A code was sent by sms to +15550100.",
                ((VerifiIdentityResponse) reply(VerifiIdentityListener.class, l -> ccid.CredentialVerifiIdentity(identity("ada@example.com"), l))).getMessage());
        // reply unwraps VerifiIdentityError to its message and prefixes "failure: ".
        assertEquals("failure: no such user nobody@example.com", reply(VerifiIdentityListener.class, l -> ccid.CredentialVerifiIdentity(identity("nobody@example.com"), l)));
    }

    @Test
    public void pinSetByEitherProjectIsChecked() throws Exception {
        server.addUser("bo@example.com", "pw-bo");
        OAuthContext fn = platform(ProjectId.MK_HALOFN);
        String token = ((AccessToken) signIn(fn, "bo@example.com", "pw-bo")).getAccess_token();
        // A PIN update with an unknown token is refused with invalid_token.
        assertTrue(((String) reply(FNUpdatePinListener.class, l -> fn.UpdatePinFirstNetMK(form(new UpdatePinRequestBean(),
                "access_token", "no-such-token", "pin", "1234"), l))).contains("invalid_token"));
        assertEquals("success", reply(FNUpdatePinListener.class, l -> fn.UpdatePinFirstNetMK(form(new UpdatePinRequestBean(), "access_token", token, "pin", "1234"), l)));
        // A PIN set through the FN project signs the user in, and the id token names that user.
        assertEquals("bo@example.com", subject(((AuthsvcResponse) pinSignIn(fn, "bo@example.com", "1234")).getId_token()));

        OAuthContext e = platform(ProjectId.MK_HALOE);
        assertTrue(((String) reply(UpdatePinMKListener.class, l -> e.UpdatePin(form(new UpdatePinRequestBean(),
                "access_token", "no-such-token", "pin", "5678"), l))).contains("invalid_token"));
        // The HaloE update replaces the PIN: the old 1234 is then refused and 5678 is accepted.
        assertEquals("success", reply(UpdatePinMKListener.class, l -> e.UpdatePin(form(new UpdatePinRequestBean(), "access_token", token, "pin", "5678"), l)));
        assertEquals("invalid_credentials", ((AuthsvcError) pinSignIn(e, "bo@example.com", "1234")).getError());
        assertTrue(pinSignIn(e, "bo@example.com", "5678") instanceof AuthsvcResponse);
    }

    @Test
    public void consentIsAnsweredCheckedListedAndRemoved() throws Exception {
        server.addUser("eve@example.com", "pw-eve");
        OAuthContext fn = platform(ProjectId.MK_HALOFN);
        String token = ((AccessToken) signIn(fn, "eve@example.com", "pw-eve")).getAccess_token();
        // Accepting consent for "tv-app" gives a JSON body with consented true.
        assertTrue(((String) reply(ConsentPermissionResponseListener.class, l -> fn.consentRequestPermissionResponse(app(),
                form(new AppConsentPermissionBean(), "client_id", "tv-app", "access_token", token, "consent", "accept"), l))).contains("\"consented\":true"));
        assertTrue(((ConsentCheckResponse) reply(ConsentInfoResponseListener.class, l -> fn.checkConsent(app(),
                form(new AppConsentInfoBean(), "client_id", "tv-app", "access_token", token), l))).getBody().contains("\"consented\":true"));
        // The consented app now shows in the user's list.
        assertTrue(((String) reply(ConsentedAppResponseListener.class, l -> fn.consentedAppPermissionList(app(), token, l))).contains("tv-app"));
        // After removal the consents list in the reply is empty.
        assertTrue(((String) reply(RemoveConsentResponseListener.class, l -> fn.removeConsentedApp(app(), new RemoveAppConsentBean(token, "tv-app"), l))).contains("\"consents\":[]"));
        // checkConsent then reports consented false.
        assertTrue(((ConsentCheckResponse) reply(ConsentInfoResponseListener.class, l -> fn.checkConsent(app(),
                form(new AppConsentInfoBean(), "client_id", "tv-app", "access_token", token), l))).getBody().contains("\"consented\":false"));

        // Removing an app that is not consented is refused with invalid_request.
        assertTrue(((String) reply(RemoveConsentResponseListener.class, l -> fn.removeConsentedApp(app(), new RemoveAppConsentBean(token, "tv-app"), l))).contains("invalid_request"));
        // Without an access_token field, both consent calls are refused with invalid_token.
        assertTrue(((String) reply(ConsentInfoResponseListener.class, l -> fn.checkConsent(app(), form(new AppConsentInfoBean(), "client_id", "tv-app"), l))).contains("invalid_token"));
        assertTrue(((String) reply(ConsentPermissionResponseListener.class, l -> fn.consentRequestPermissionResponse(app(),
                form(new AppConsentPermissionBean(), "client_id", "tv-app"), l))).contains("invalid_token"));
        assertTrue(((String) reply(ConsentedAppResponseListener.class, l -> fn.consentedAppPermissionList(app(), "no-such-token", l))).contains("invalid_token"));
    }

    @Test
    public void pushApprovalIsPolledAndADeviceGetsASecretAndASnapSignIn() throws Exception {
        // The username is a phone line, so the TOTP label and the SNAP subject below both show
        // that number.
        server.addUser("+15550100", "pw-line");
        OAuthContext e = platform(ProjectId.MK_HALOE);
        String token = ((AccessToken) signIn(e, "+15550100", "pw-line")).getAccess_token();
        String id = ((SelfApprovalResponseBean) reply(SelfApprovalPushListener.class, l -> e.selfPushApproval(app(),
                form(new SelfApprovalPushBean(), "username", "+15550100"), l))).getAuthReqId();
        // The push stays PENDING until another session approves it.
        assertEquals("PENDING", poll(e, id));
        PushDataBean approval = new PushDataBean(token, "test"); // the user's other device approves
        // Setting the request URL sends the approval to the stub's approve endpoint for this
        // auth_req_id.
        approval.setRequestUrl(server.baseUrl() + "/qr/approve?auth_req_id=" + id);
        reply(WebViewResponseListener.class, l -> e.sendPushResponse(app(), approval, l));
        assertEquals("APPROVED", poll(e, id));
        // An unknown id goes to the error callback, so the string carries invalid_request.
        assertTrue(poll(e, "no-such-id").contains("invalid_request"));

        SecretKeyBean secret = form(new SecretKeyBean(), "access_token", token, "device_id", "pixel-1");
        // A secret is refused with invalid_device until updateDeviceInfo registers the device id.
        assertTrue(((String) reply(SecretKeyListener.class, l -> e.getSecret(app(), secret, l))).contains("invalid_device"));
        assertEquals("success", reply(UpdateInfoApiListener.class, l -> e.updateDeviceInfo(app(),
                form(new UpdateInfoBean(), "access_token", token, "device_id", "pixel-1", "os", "15"), l)));
        // Once the device is registered, the secret arrives as an otpauth TOTP URL for the line.
        assertTrue(((SecretKeyResponseBean) reply(SecretKeyListener.class, l -> e.getSecret(app(), secret, l))).getSecretKeyUrl().startsWith("otpauth://totp/+15550100?secret="));

        // SNAP: a ready SIM on a cellular network; the MSP token signs the line's user in
        readySimOnCellular();
        AtomicReference<Object> snap = new AtomicReference<>();
        // A ready SIM on cellular lets the SNAP call go ahead, and the token for the msisdn signs
        // its user in.
        e.getSnapToken(app(), new DeviceAuthsvcRequestBean(), form(new SnapApiRequestBean(), "msisdn", "+15550100"), into2(snap));
        assertEquals("+15550100", subject(((AuthsvcResponse) await(snap)).getId_token()));
        AtomicReference<Object> noLine = new AtomicReference<>();
        e.getSnapToken(app(), new DeviceAuthsvcRequestBean(), form(new SnapApiRequestBean(), "msisdn", "+15550199"), into2(noLine));
        // An msisdn with no user fails with error code "401".
        assertEquals("401", ((AuthsvcError) await(noLine)).getError_code());
    }

    @Test
    public void mkeRegisteredUserSignsInWithTheChangedPasswordOnly() throws Exception {
        OAuthContext e = platform(ProjectId.MK_HALOE);
        // A successful registration returns RegistrationUserDetails.
        assertTrue(reply(UserRegistrationListener.class, l -> e.UserRegistrationMKE(form(new UserRegistrationMKBean(), "username", "uma@example.com", "password", "pw-1"), l)) instanceof RegistrationUserDetails);
        // Registering the same username again fails.
        assertTrue(((String) reply(UserRegistrationListener.class, l -> e.UserRegistrationMKE(form(new UserRegistrationMKBean(), "username", "uma@example.com", "password", "pw-x"), l))).startsWith("failure"));
        // The wrong current password is used with a listener that ignores the result. The later
        // refusal of "pw-x" shows the change did not apply.
        e.ChangePasswordMKHaloE(form(new ChangePwdMKHaloE(), "username", "uma@example.com", "password", "nope", "new_password", "pw-x"), r -> { });
        // This listener reports success as the uppercase string "SUCCESS".
        assertEquals("SUCCESS", reply(MKeChangePasswordListener.class, l -> e.ChangePasswordMKHaloE(form(new ChangePwdMKHaloE(),
                "username", "uma@example.com", "password", "pw-1", "new_password", "pw-2"), l)));
        // Of the three passwords, only the changed one signs in.
        assertTrue(signIn(e, "uma@example.com", "pw-1") instanceof MyError);
        assertTrue(signIn(e, "uma@example.com", "pw-x") instanceof MyError);
        assertTrue(signIn(e, "uma@example.com", "pw-2") instanceof AccessToken);
    }

    @Test
    public void devicesAnswerTheSessionsPendingPushAndGiveOneTimePasswords() throws Exception {
        server.addUser("ike@example.com", "pw-ike");
        OAuthContext e = platform(ProjectId.MK_HALOE);
        String token = ((AccessToken) signIn(e, "ike@example.com", "pw-ike")).getAccess_token();
        String id = ((SelfApprovalResponseBean) reply(SelfApprovalPushListener.class, l -> e.selfPushApproval(app(),
                form(new SelfApprovalPushBean(), "username", "ike@example.com"), l))).getAuthReqId();
        // The pending push for the session carries the same auth_req_id that selfPushApproval
        // returned.
        assertEquals(id, new JSONObject(pending(e, token)).getString("auth_req_id"));
        // An answer from an unknown session token is refused with invalid_token.
        assertTrue(((String) reply(WebViewResponseListener.class, l -> e.sendPushResponse(app(), new PushDataBean("no-such-token", "test"), l))).contains("invalid_token"));
        // Answering with the session's token approves its pending push, and the reply names its
        // id.
        assertTrue(((String) reply(WebViewResponseListener.class, l -> e.sendPushResponse(app(), new PushDataBean(token, "test"), l))).contains(id));
        assertEquals("APPROVED", poll(e, id));
        // After approval nothing is pending, and the reply is an empty JSON object.
        assertEquals("{}", pending(e, token));

        TotpBean totp = form(new TotpBean(), "access_token", token, "device_id", "pixel-2");
        // TOTP is refused with invalid_device until the device is registered and has a secret.
        assertTrue(((String) reply(TotpListener.class, l -> e.getTOTP(app(), totp, l))).contains("invalid_device"));
        // The device is registered first and its secret fetched second; getTOTP only succeeds
        // after both steps.
        reply(UpdateInfoApiListener.class, l -> e.updateDeviceInfo(app(), form(new UpdateInfoBean(), "access_token", token, "device_id", "pixel-2"), l));
        reply(SecretKeyListener.class, l -> e.getSecret(app(), form(new SecretKeyBean(), "access_token", token, "device_id", "pixel-2"), l));
        // The one-time password is exactly six digits.
        assertTrue(((String) reply(TotpListener.class, l -> e.getTOTP(app(), totp, l))).matches("\\d{6}"));
    }

    @Test
    public void fnRegistersADeviceAndItsMspTokenSignsInOnceWithoutACarrierSim() throws Exception {
        server.addUser("+15550101", "pw-line");
        OAuthContext fn = platform(ProjectId.MK_HALOFN);
        String token = ((AccessToken) signIn(fn, "+15550101", "pw-line")).getAccess_token();
        // Registration with a valid token returns a device id containing "sf-".
        assertTrue(((String) reply(RegisterSFDeviceListener.class, l -> fn.registerSFDeviceAPI(token, l))).contains("sf-"));
        // An invalid token calls neither listener method, so reply waits out the full timeout of
        // about 5 seconds and returns null.
        assertNull(reply(RegisterSFDeviceListener.class, l -> fn.registerSFDeviceAPI("no-such-token", l))); // refused, unheard
        // With no ready SIM on a cellular network, EAP-AKA device sign-in fails with
        // not_supported.
        assertEquals("not_supported", ((AuthsvcError) deviceSignIn(fn, new DeviceAuthsvcRequestBean())).getError());

        readySimOnCellular();
        DeviceAuthsvcRequestBean device = new DeviceAuthsvcRequestBean();
        AtomicReference<Object> snap = new AtomicReference<>();
        // The same device bean goes into the SNAP call and into the device sign-in below.
        fn.getSnapToken(app(), device, form(new SnapApiRequestBean(), "msisdn", "+15550101"), into2(snap));
        assertEquals("+15550101", subject(((AuthsvcResponse) await(snap)).getId_token()));
        // Signing in again with that device bean is refused with invalid_token.
        assertEquals("invalid_token", ((AuthsvcError) deviceSignIn(fn, device)).getError());
    }

    private static void readySimOnCellular() {
        // Marks the Robolectric SIM as ready, one of the two conditions the SNAP and device
        // sign-in tests set up.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network cellular transport capabilities.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), shadowOf(ShadowNetworkCapabilities.newInstance()).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    private static Object deviceSignIn(OAuthContext context, DeviceAuthsvcRequestBean bean) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        context.EapAkaDeviceAuthentication(app(), bean, into2(out));
        return await(out);
    }

    private static String pending(OAuthContext context, String sessionKey) throws InterruptedException {
        // The session's access token is passed as the session key, and the last argument is null.
        return (String) reply(PendingPushListener.class, l -> context.getPendingPushData(app(), sessionKey, "family-app", l, null));
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new platform context of the project (the platform keeps one per process). */
    private static OAuthContext platform(ProjectId project) {
        // Destroy first: getOAuthContextInstance returns an existing context whatever project it
        // was made for, so only a fresh one uses this project's config.
        HaloXCommonPlatform.getOAuthContextInstance(config(project)).destroyOAuthContext();
        return HaloXCommonPlatform.getOAuthContextInstance(config(project));
    }

    /** The AccessToken of a password sign-in, or its MyError. */
    private static Object signIn(OAuthContext context, String user, String password) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        // Password sign-in for the fixed client id "family-app"; the null argument is passed
        // through unchanged.
        context.loadAccessTokenByIPW(user, password, "family-app", null, into(out));
        return await(out);
    }

    /** The AuthsvcResponse of a PIN sign-in, or its AuthsvcError. */
    private static Object pinSignIn(OAuthContext context, String user, String pin) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        context.XID_PinAuthentication(app(), form(new XID_PinAuthsvcRequestBean(), "client_id", "family-app", "username", user, "pin", pin), into2(out));
        return await(out);
    }

    private static String poll(OAuthContext context, String authReqId) throws InterruptedException {
        // Returns the status string from the polling callback, such as "PENDING" or "APPROVED", or
        // a "failure: " string for an unknown id.
        return (String) reply(SelfApprovalPollingListener.class, l -> context.sendPushPolling(app(), form(new SelfApprovalPollingBean(), "auth_req_id", authReqId), l));
    }

    private static VerifiIdentityRequestBean identity(String user) {
        VerifiIdentityRequestBean bean = new VerifiIdentityRequestBean();
        // The user id goes into the GUID field, and the fixed SMS method and number are what the
        // server echoes back.
        bean.setUserid_ccid_GUID(user);
        bean.setNotification_method("sms");
        bean.setNotification_value("+15550100");
        return bean;
    }

    /** A request bean with its form fields (name, value, ...). */
    private static <T extends BaseRequest> T form(T bean, String... fields) {
        // Fields come in name and value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        // For example, ("pin", "1234", "username", "u") puts pin=1234 and username=u.
        for (int i = 0; i < fields.length; i += 2) bean.getExtraPostData().put(fields[i], fields[i + 1]);
        return bean;
    }

    /** The subject of an id token. */
    private static String subject(String idToken) throws Exception {
        // Decodes part 1 of the JWT, its payload, with base64url and reads the "sub" claim. The
        // signature is not checked.
        return new JSONObject(new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8)).getString("sub");
    }

    /**
     * Makes a call with a listener of the type alone (the error listener picks the first type it
     * knows) and gives what it heard: the reply ("success" for none), or "failure: " and its text.
     */
    private static <T> Object reply(Class<T> type, Consumer<T> call) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        // The proxy sends every method of the interface to one handler and always returns null.
        call.accept(type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A callback with no arguments counts as the reply "success"; otherwise the first
            // argument is the reply.
            Object heard = args == null ? "success" : args[0];
            // The error beans are replaced by their text so tests can compare strings.
            if (heard instanceof CertEapErrorResponseBean) heard = ((CertEapErrorResponseBean) heard).getResult();
            if (heard instanceof VerifiIdentityError) heard = ((VerifiIdentityError) heard).getMessage();
            // Only onSuccess and onResponse count as success; any other method adds a prefix. For
            // example, onFailure("bad") gives "failure: bad".
            out.set(method.getName().equals("onSuccess") || method.getName().equals("onResponse") ? heard : "failure: " + heard);
            return null;
        })));
        return await(out);
    }

    private static AaidPwdAuthsvcRequestBean authsvc(String user, String password) {
        AaidPwdAuthsvcRequestBean bean = new AaidPwdAuthsvcRequestBean();
        // The client id is set with its setter, while the credentials go in as extra post fields.
        bean.setClient_id("family-app");
        bean.getExtraPostData().put("username", user);
        bean.getExtraPostData().put("password", password);
        return bean;
    }

    /**
     * Like into, this puts the success response or the error in the same reference, for callers to
     * tell apart by casting.
     */
    private static AuthsvcRequestListener into2(AtomicReference<Object> out) {
        return new AuthsvcRequestListener() {
            public void onSuccess(AuthsvcResponse response) { out.set(response); }
            public void onFailed(AuthsvcError error) { out.set(error); }
        };
    }
}
