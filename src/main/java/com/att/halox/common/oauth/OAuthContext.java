/*
 * Declares the interface through which a host app drives the auth platform: push approval and
 * device info, PIN, password and registration flows, consent management, OAuth token and
 * authorization-code exchange, logout, EAP-AKA and SNAP device authentication, and accessors for
 * helper objects. Most calls return void and report their outcome only through the listener or
 * callback passed in. Many calls come in pairs whose second form adds an optionalHeaders map and
 * otherwise keeps the same parameters. A few members return a value at once instead: helper
 * objects such as the JWT verifier, data store, PIN helper and remote config, and the two boolean
 * support checks.
 */
package com.att.halox.common.oauth;

import android.app.Activity;
import android.content.Context;
import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.beans.AaidPwdAuthsvcRequestBean;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.AppConsentInfoBean;
import com.att.halox.common.beans.AppConsentPermissionBean;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.CertEapErrorResponseBean;
import com.att.halox.common.beans.CertEapPasswordAuthBean;
import com.att.halox.common.beans.CertOAuthATforRTBean;
import com.att.halox.common.beans.CertOAuthInfoBean;
import com.att.halox.common.beans.CertPasswordAuthBean;
import com.att.halox.common.beans.ChangePwdBean;
import com.att.halox.common.beans.ChangePwdMKHaloE;
import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.beans.ForgotPasswordBean;
import com.att.halox.common.beans.IDPsResponse;
import com.att.halox.common.beans.LogoutRequestBean;
import com.att.halox.common.beans.PushDataBean;
import com.att.halox.common.beans.RemoveAppConsentBean;
import com.att.halox.common.beans.SecretKeyBean;
import com.att.halox.common.beans.SelfApprovalPollingBean;
import com.att.halox.common.beans.SelfApprovalPushBean;
import com.att.halox.common.beans.SendOTPBean;
import com.att.halox.common.beans.SnapApiRequestBean;
import com.att.halox.common.beans.TotpBean;
import com.att.halox.common.beans.UpdateInfoBean;
import com.att.halox.common.beans.UpdatePinRequestBean;
import com.att.halox.common.beans.UserRegistrationBean;
import com.att.halox.common.beans.UserRegistrationMKBean;
import com.att.halox.common.beans.VerifiIdentityRequestBean;
import com.att.halox.common.beans.XID_PinAuthsvcRequestBean;
import com.att.halox.common.conf.API4HaloE;
import com.att.halox.common.conf.EapAkaSIM;
import com.att.halox.common.conf.GlobalSessionListener;
import com.att.halox.common.conf.RemoteTimeProvider;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.core.AuthsvcRequestListener;
import com.att.halox.common.core.BiometricResponseListener;
import com.att.halox.common.core.ConsentInfoResponseListener;
import com.att.halox.common.core.ConsentPermissionResponseListener;
import com.att.halox.common.core.ConsentedAppResponseListener;
import com.att.halox.common.core.EapAkaTokenListener;
import com.att.halox.common.core.FNChangePasswordListener;
import com.att.halox.common.core.FNOTPListener;
import com.att.halox.common.core.FNUpdatePinListener;
import com.att.halox.common.core.FireBaseNotificationListener;
import com.att.halox.common.core.FirstNetRevoker;
import com.att.halox.common.core.ForgotPasswordListener;
import com.att.halox.common.core.JwksPublicKeyResponseListener;
import com.att.halox.common.core.MKeChangePasswordListener;
import com.att.halox.common.core.PendingPushListener;
import com.att.halox.common.core.RegisterSFDeviceListener;
import com.att.halox.common.core.RemoveConsentResponseListener;
import com.att.halox.common.core.ResponseListener;
import com.att.halox.common.core.SecretKeyListener;
import com.att.halox.common.core.SelfApprovalPollingListener;
import com.att.halox.common.core.SelfApprovalPushListener;
import com.att.halox.common.core.TotpListener;
import com.att.halox.common.core.UpdateInfoApiListener;
import com.att.halox.common.core.UpdatePinMKListener;
import com.att.halox.common.core.UserRegistrationListener;
import com.att.halox.common.core.VerifiIdentityListener;
import com.att.halox.common.core.WebViewResponseListener;
import com.att.halox.common.datastore.HaloEncryptedSharedPrefs;
import com.att.halox.common.jwt.HaloJwtVerifier;



import com.att.halox.common.pluginBoss.RemoteConfigurations.HaloXRemoteConfig;
import com.att.halox.common.rsa.HaloXRSA;
import java.util.Map;
import com.att.halox.common.utils.BiometricUtility;
import com.att.halox.common.utils.CorePINHelper;

/**
 * The auth platform's facade: the calls a host app makes (HaloXCommonPlatform implements it).
 */
public interface OAuthContext {
    /** The authentication-service calls, each with its own endpoint. */
    enum LOGIC_PART {
        /**
         * Three values, as there are three authentication calls below that report through
         * AuthsvcRequestListener: device, password and PIN.
         */
        DeviceAuthentication, AAIDPassWDAuthentication, XID_PinAuthentication
    }

    /**
     * The push listener's success gets a SelfApprovalResponseBean with a status and an auth
     * request id; its failure gets a plain message string.
     */
    void selfPushApproval(Context context, SelfApprovalPushBean approvalPushBean, SelfApprovalPushListener pushListener);

    /**
     * The polling listener's success callback takes a raw string, not a bean as the push request's
     * does.
     */
    void sendPushPolling(Context context, SelfApprovalPollingBean approvalPushBean, SelfApprovalPollingListener pushListener);

    /**
     * Takes the PushDataBean's access token and user agent and reports through
     * WebViewResponseListener, the same listener type the WebView sign-in calls use.
     */
    void sendPushResponse(Context context, PushDataBean pushData, WebViewResponseListener listener);

    void updateDeviceInfo(Context context, UpdateInfoBean infoBean, UpdateInfoApiListener listener);

    void getTOTP(Context context, TotpBean totpBean, TotpListener totpListener);

    /**
     * SecretKeyListener receives the secret together with its URL on success, or a message string
     * on failure.
     */
    void getSecret(Context context, SecretKeyBean secretKeyBean, SecretKeyListener secretKeyListener);

    /**
     * UpdatePin and UpdatePinFirstNetMK take the same request bean and no Context; they differ
     * only in listener type, and both listeners have the same onSuccess() and onFailure(String)
     * shape.
     */
    void UpdatePin(UpdatePinRequestBean bean, UpdatePinMKListener updatePinListener);

    void UpdatePinFirstNetMK(UpdatePinRequestBean updatePinRequestBean, FNUpdatePinListener updatePinListener);

    /**
     * For the given MSISDN the listener receives MCC and MNC as two separate strings, or an error
     * string.
     */
    void getMCC_MNC(Context context, String MSISDN, ResponseListener listener);

    /**
     * Both registration calls share UserRegistrationListener, whose failure is a
     * RegisterationPolicyException carrying the server's code, message, policy and detail.
     */
    void UserRegistration(UserRegistrationBean bean, UserRegistrationListener listener);

    void UserRegistrationMKE(UserRegistrationMKBean bean, UserRegistrationListener listener);

    /**
     * FNChangePasswordListener has an empty success callback and a failure message, while the
     * MKHaloE call below uses a listener with only onSuccess taking a response string.
     */
    void ChangePasswordFN(ChangePwdBean bean, FNChangePasswordListener listener);

    void ChangePasswordMKHaloE(ChangePwdMKHaloE changePwdMKHaloE, MKeChangePasswordListener listener);

    /**
     * The bean names the user and the notification flow, method and value; the code and message
     * reply arrives via onResponse, a message-only failure via onError.
     */
    void CredentialVerifiIdentity(VerifiIdentityRequestBean verifiIdentityRequestBean, VerifiIdentityListener listener);

    void ForgetPwdFNSendOTP(SendOTPBean bean, FNOTPListener otpListener);

    void ForgetPwdFNApplyChange(ForgotPasswordBean forgotPwdBean, ForgotPasswordListener forgotPasswordListener);

    /**
     * Takes no listener, so nothing is reported back; the category, event name and user name
     * travel with a long response time whose unit the signature does not fix.
     */
    void HaloXResponseTimeLogging(Context context, String category, String eventName, String userName, long responseTime);

    void HaloXUniversalEventLogging(Context context, String category, String eventName, Map<String, String> datas);

    /**
     * Each cert-OAuth and cert sign-in call comes in a WebView form reporting through
     * WebViewResponseListener and a NoWV form reporting through WebResponseCallBack; all of them
     * take an Activity rather than a plain Context.
     */
    void loadAccessTokenByCodeCertOAuth(Activity activity, CertOAuthInfoBean certOAuthInfoBean, WebViewResponseListener listener);

    void loadAccessTokenByCodeCertOAuth(Activity activity, CertOAuthInfoBean certOAuthInfoBean, WebViewResponseListener listener, Map<String, String> optionalHeaders);

    /**
     * The NoWV code-exchange variant exists only with the optionalHeaders map, unlike the
     * refresh-token NoWV call, which also has a form without it.
     */
    void loadAccessTokenByCodeCertOAuthNoWV(Activity activity, CertOAuthInfoBean certOAuthInfoBean, WebResponseCallBack callBack, Map<String, String> optionalHeaders);

    void loadAccessTokenByRTCertOAuth(Activity activity, CertOAuthATforRTBean certOAuthATforRTBean, WebViewResponseListener listener);

    void loadAccessTokenByRTCertOAuthNoWV(Activity activity, CertOAuthATforRTBean certOAuthATforRTBean, WebResponseCallBack callBack);

    void loadAccessTokenByRTCertOAuthNoWV(Activity activity, CertOAuthATforRTBean certOAuthATforRTBean, WebResponseCallBack callBack, Map<String, String> optionalHeaders);

    /**
     * The consent check reply arrives as a ConsentCheckResponse holding a format string and a body
     * string; failures are plain strings.
     */
    void checkConsent(Context context, AppConsentInfoBean appConsentInfoBean, ConsentInfoResponseListener listener);

    void consentRequestPermissionResponse(Context context, AppConsentPermissionBean appConsentPermissionBean, ConsentPermissionResponseListener listener);

    /**
     * Takes a raw access token string rather than a bean; the consented app list comes back as one
     * string.
     */
    void consentedAppPermissionList(Context context, String access_token, ConsentedAppResponseListener listener);

    /**
     * The RemoveAppConsentBean names the trusted client id to remove and carries its own access
     * token.
     */
    void removeConsentedApp(Context context, RemoveAppConsentBean removeAppConsentBean, RemoveConsentResponseListener listener);

    void destroyOAuthContext();

    /**
     * Offered only in the optionalHeaders form; the pending data arrives as a string through
     * PendingPushListener, which has no failure callback.
     */
    void getPendingPushData(Context context, String sessionKey, String clientId, PendingPushListener listener, Map<String, String> optionalHeaders);

    void certEapIdPwdAuthHaloE(Activity activity, CertEapPasswordAuthBean bean, WebViewResponseListener listener);

    void certEapIdPwdAuthHaloENoWV(Activity activity, CertEapPasswordAuthBean bean, WebResponseCallBack callBack);

    void certEapIdPwdAuthHaloENoWV(Activity activity, CertEapPasswordAuthBean bean, WebResponseCallBack callBack, Map<String, String> optionalHeaders);

    void certIDPwdAuthenticationHaloE(Activity activity, CertPasswordAuthBean bean, WebViewResponseListener listener);

    void certIDPwdAuthenticationHaloENoWV(Activity activity, CertPasswordAuthBean bean, WebResponseCallBack callBack);

    void certIDPwdAuthenticationHaloENoWV(Activity activity, CertPasswordAuthBean bean, WebResponseCallBack callBack, Map<String, String> optionalHeaders);

    /**
     * Needs no Context; the listener receives either a list of FN_IDPsItem display names and login
     * URLs or a list of MyError values.
     */
    void loadFirstNet_IDPs(String accessToken, IDPsResponse response);

    FirstNetRevoker loadFN_Revoker();

    /**
     * Same signature as HaloJwtVerification.getInstance, which keeps one verifier per process.
     */
    HaloJwtVerifier getHaloJwtVerifier(Context context);

    RemoteTimeProvider getRemoteTimeProvider(Context context);

    /**
     * Takes the listener type to which MKFirebaseMessagingService hands kept tokens and messages
     * once HaloXCommonCore.fireBaseNotificationListener is non-null.
     */
    void registerPushNotificationListener(Context context, FireBaseNotificationListener l);

    /**
     * RegisterSFDeviceListener has only onComplete with a response string, so the listener has no
     * separate failure path.
     */
    void registerSFDeviceAPI(String accessToken, RegisterSFDeviceListener listener);

    HaloXRSA getSecurityProvider(Context context);

    /**
     * Takes both the device authentication bean and the SNAP request bean; the device bean has
     * buildMspToken for keeping the MSP token, and the outcome reaches AuthsvcRequestListener, not
     * SnapApiListener.
     */
    void getSnapToken(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener listener);

    void getSnapToken(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener listener, Map<String, String> optionalHeaders);

    /**
     * Same parameters as the headered getSnapToken form, and offered only with optionalHeaders.
     */
    void getMSPToken(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener listener, Map<String, String> optionalHeaders);

    void getJsonWebKeySetProperties(Context context, String jwksUri, JwksPublicKeyResponseListener listener);

    void getJsonWebKeySetProperties(Context context, String jwksUri, JwksPublicKeyResponseListener listener, Map<String, String> optionalHeaders);

    CorePINHelper getPINHelper(Context context, String userName);

    void runPlugin(Context context, String plugin_id, String apiName, Object payload);

    void loadGlobalHaloXSessions(Context context, String feRevocationHash, GlobalSessionListener globalSessionListener);

    void loadHaloELogic(Activity activity, API4HaloE halomProjectActivity);

    /**
     * Both support checks answer synchronously with a boolean for the given MCC, a value
     * getMCC_MNC can supply.
     */
    boolean isCarrierSupport(Context context, String MCC);

    boolean isDeviceSupport(Context context, String MCC);

    /**
     * The password and PIN calls below follow the same pattern: a request bean,
     * AuthsvcRequestListener, and a headered overload.
     */
    void EapAkaDeviceAuthentication(Context context, DeviceAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener);

    void EapAkaDeviceAuthentication(Context context, DeviceAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> optionalHeaders);

    void XID_PassWordAuthentication(Context context, AaidPwdAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener);

    void XID_PassWordAuthentication(Context context, AaidPwdAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> optionalHeaders);

    void XID_PinAuthentication(Context context, XID_PinAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener);

    void XID_PinAuthentication(Context context, XID_PinAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> optionalHeaders);

    /**
     * Adds a token value and its type to the password bean; the result still reaches
     * AuthsvcRequestListener.
     */
    void loadCodebyTokenauthenticator(Context context, String tokenValue, String tokenType, AaidPwdAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener);

    void loadCodebyTokenauthenticator(Context context, String tokenValue, String tokenType, AaidPwdAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> optionalHeaders);

    /**
     * Exchanges an authorization code plus the client app info; success gives an AccessToken,
     * failure a MyError.
     */
    void loadAccessTokenByCode(Context context, String code, ClientAppInforBean appInforBean, AccessTokenResponse tokenResponse);

    void loadAccessTokenByCode(Context context, String code, ClientAppInforBean appInforBean, AccessTokenResponse tokenResponse, Map<String, String> optionalHeaders);

    void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean, AccessTokenResponse accessTokenResponse);

    void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean, AccessTokenResponse accessTokenResponse, Map<String, String> optionalHeaders);

    /**
     * Needs no Context; in OAuth the code it hands to AuthorizeResponse is what
     * loadAccessTokenByCode takes to obtain tokens.
     */
    void loadAuthorizationCode(String accessToken, ClientAppInforBean clientAppInforBean, AuthorizeResponse authorizeResponse);

    void loadAuthorizationCode(String accessToken, ClientAppInforBean clientAppInforBean, AuthorizeResponse authorizeResponse, Map<String, String> optionalHeaders);

    /**
     * Takes user id, password, client id and client secret as raw strings, with no Context and no
     * headered overload.
     */
    void loadAccessTokenByIPW(String userId, String passwd, String clientId, String clientSecret, AccessTokenResponse accessTokenResponse);

    void loadUserInfor(String accessToken, UserInforResponse userInforResponse);

    /**
     * Neither LogOut form takes a listener, so the caller learns nothing of the revocation from
     * this call.
     */
    void LogOut(String access_token);

    void LogOut(String access_token, Map<String, String> optionalHeaders);

    /**
     * Takes a Context and a LogoutRequestBean with access token, token type hint, client id and
     * client secret, and also reports nothing back.
     */
    void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean);

    void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean, Map<String, String> optionalHeaders);

    /**
     * EapAkaTokenListener declares only onFailed with an EapAkaError message; the SIM choice,
     * MSISDN and one optionalHeader string are passed in.
     */
    void loadEapAkaToken(Context context, EapAkaTokenListener eapAkaTokenListener, EapAkaSIM defaultEapAkaSim, String MSISDN, String optionalHeader);

    /**
     * Adds extra scopes as a String array and a SIM slot index to the shorter form.
     */
    void loadEapAkaToken(Context context, EapAkaTokenListener eapAkaTokenListener, EapAkaSIM defaultEapAkaSim, String MSISDN, String optionalHeader, String[] extra_scopes, int simSlot);

    BiometricUtility getBiometricUtility(Activity activity, BiometricResponseListener listener);

    /**
     * Same signature as HaloDataStore.getInstance, which returns one store per package name.
     */
    HaloEncryptedSharedPrefs getHaloDataStore(Context context, String packageName);

    HaloXRemoteConfig getHaloXRemoteConfig(Context context);
}
