/*
 * Implements the OAuthContext API as one shared instance that getOAuthContextInstance builds from
 * an XConfig, and that destroyOAuthContext clears. Nearly every public method first switches on
 * the inherited mProjectId: projects that are not supported throw IllegalArgumentException before
 * any work starts. Supported projects have their arguments packed into a request object that is
 * passed to b0, or they are handed to a helper service such as CertAuthNoWebView,
 * DeviceAuthService or PassWordAuthService. Results reach the caller only through the listener or
 * callback that was passed in. getSnapToken and getMSPToken also make sure a cellular network is
 * up, and if it is not they first request one and arm a 7-second timeout before the request can be
 * sent.
 */
package com.att.halox.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.text.TextUtils;

import androidx.navigation.k0;

import com.att.astb.lib.services.ExtraHeaders;
import com.att.halox.common.SdkConfiguration;
import com.att.halox.common.X509CertUtils.WebResponseCallBack;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.APIVersion;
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
import com.att.halox.common.beans.DeviceType;
import com.att.halox.common.beans.ForgotPasswordBean;
import com.att.halox.common.beans.IDPsResponse;
import com.att.halox.common.beans.LogoutRequestBean;
import com.att.halox.common.beans.ProjectId;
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
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.beans.XID_PinAuthsvcRequestBean;
import com.att.halox.common.brv.MKFirebaseMessagingService;
import com.att.halox.common.conf.API4HaloE;
import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.conf.EapAkaSIM;
import com.att.halox.common.conf.GlobalSessionListener;
import com.att.halox.common.conf.ReleaseID;
import com.att.halox.common.conf.RemoteTimeProvider;
import com.att.halox.common.conf.ResponseType;
import com.att.halox.common.conf.XConfig;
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
import com.att.halox.common.core.XLogger;
import com.att.halox.common.datastore.HaloDataStore;
import com.att.halox.common.datastore.HaloEncryptedSharedPrefs;
import com.att.halox.common.jwt.HaloJwtVerification;
import com.att.halox.common.jwt.HaloJwtVerifier;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.oauth.AuthorizeResponse;
import com.att.halox.common.oauth.OAuthContext;
import com.att.halox.common.oauth.UserInforResponse;
import com.att.halox.common.pluginBoss.RemoteConfigurations.HaloXRemoteConfig;
import com.att.halox.common.pluginBoss.brv.BrvAction;
import com.att.halox.common.pluginBoss.brv.ReceiveDeviceSessions;
import com.att.halox.common.rsa.HaloXRSA;
import com.att.halox.common.rsa.HaloXSecurityAgent;
import com.google.android.gms.internal.measurement.s4;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HaloXCommonPlatform extends HaloXCommonCore implements OAuthContext {

    /**
     * Holds the one shared instance. It is volatile so the unlocked null check in
     * getOAuthContextInstance sees a fully built object that another thread published inside the
     * synchronized block.
     */
    private static volatile OAuthContext authContext;
    /**
     * Built once per platform instance. getRemoteTimeProvider returns this same object on every
     * call and ignores its Context argument.
     */
    private final RemoteTimeProvider remoteTimeProvider = new com.google.android.material.shape.e();
    /**
     * Built once per platform instance with a reference to this object. loadFN_Revoker hands out
     * this same object and does no project check.
     */
    private final FirstNetRevoker firstNetRevoker = new androidx.viewpager2.widget.l(this, 10);

    /**
     * Checks the config on every call, even after the instance exists, so a bad config always
     * throws. Once the instance exists, later configs are ignored and the first instance is
     * returned. Double-checked locking on the class ensures that at most one thread builds the
     * instance and runs the setup steps inside the lock.
     */
    public static OAuthContext getOAuthContextInstance(XConfig xConfig) {
        if (xConfig == null) {
            throw new IllegalArgumentException("xConfig is null!");
        }
        xConfig.ConfigContext();
        if (xConfig.ConfigProjectId() == null) {
            throw new IllegalArgumentException("xConfig.ConfigProjectId() is null!");
        }
        if (xConfig.appInformation() == null) {
            throw new IllegalArgumentException("xConfig.appInformation() is null!");
        }
        // Only the first caller gets past both null checks. This assignment and the
        // RcvHaloXCommonAPIVersion call therefore run once per instance lifetime, until
        // destroyOAuthContext sets authContext back to null.
        if (authContext == null) {
            synchronized (HaloXCommonPlatform.class) {
                if (authContext == null) {
                    // The static app information is stored before the constructor runs, so it is
                    // already in place while the base class initialises from the same XConfig.
                    haloAppInfor = xConfig.appInformation();
                    authContext = new HaloXCommonPlatform(xConfig.ConfigContext(), xConfig.ConfigProjectId(), xConfig.ConfigXEnv(), xConfig.ConfigXLogger(), xConfig.appInformation().getCurrentLanguage(), xConfig);
                    xConfig.RcvHaloXCommonAPIVersion(new APIVersion());
                }
            }
        }
        return authContext;
    }

    /**
     * Private so that instances come only from getOAuthContextInstance. The base constructor
     * receives the context, project, environment, logger, language and config and keeps them,
     * including the mProjectId that every method switches on.
     */
    private HaloXCommonPlatform(Context context, ProjectId projectId, XEnv xenv, XLogger logger, CCLanguage language, XConfig xConfig) {
        super(context, projectId, xenv, logger, language, xConfig);
    }

    /**
     * Accepts only MK_HALOFN and MK_HALOE. The approval bean and listener are packed into an s4
     * request and passed to b0, and this method returns without waiting for a result. A null
     * mProjectId makes the enum switch throw NullPointerException rather than
     * IllegalArgumentException.
     */
    @Override
    public void selfPushApproval(Context context, SelfApprovalPushBean approvalPushBean, SelfApprovalPushListener pushListener) {
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0(new s4(11, approvalPushBean, pushListener));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in selfPushApproval");
        }
    }

    /**
     * Uses the same project rule as selfPushApproval: MK_HALOFN or MK_HALOE, otherwise
     * IllegalArgumentException. The polling bean and listener go into one request object passed to
     * b0, and the outcome reaches the caller only through the listener.
     */
    @Override
    public void sendPushPolling(Context context, SelfApprovalPollingBean approvalPushBean, SelfApprovalPollingListener pushListener) {
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0(new retrofit2.adapter.rxjava3.e(9, approvalPushBean, pushListener));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in selfPushApproval");
        }
    }

    /**
     * Only MK_HALOFN and MK_HALOE pass. The push data and the web-view listener are bundled
     * together and passed to b0. The context argument is not used.
     */
    @Override
    public void sendPushResponse(Context context, PushDataBean pushData, WebViewResponseListener listener) {
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0((new androidx.privacysandbox.ads.adservices.java.internal.a(3, pushData, listener)));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in sendPushResponse");
        }
    }

    /**
     * Same two-project gate as the push methods. The update bean and listener are passed to b0
     * together, and the result comes back through the listener.
     */
    @Override
    public void updateDeviceInfo(Context context, UpdateInfoBean infoBean, UpdateInfoApiListener listener) {
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0((new androidx.cardview.widget.a(10, infoBean, listener)));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in getTOTP");
        }
    }

    /**
     * Restricted to MK_HALOE; MK_HALOFN is rejected here, unlike the push and registration
     * methods. A TotpRequest carries the bean and listener and is passed to b0.
     */
    @Override
    public void getTOTP(Context context, TotpBean totpBean, TotpListener totpListener) {
        switch (mProjectId) {
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0(new TotpRequest(totpBean, totpListener));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in getTOTP");
        }
    }

    /**
     * MK_HALOE only. The secret-key bean and listener are bundled and passed to b0; other projects
     * throw before anything is built.
     */
    @Override
    public void getSecret(Context context, SecretKeyBean secretKeyBean, SecretKeyListener secretKeyListener) {
        switch (mProjectId) {
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0(new androidx.work.impl.model.l(11, secretKeyBean, secretKeyListener));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in getTOTP");
        }
    }

    /**
     * MK_HALOE only. For MK_HALOFN, UpdatePinFirstNetMK is the matching entry point, and it takes
     * a different listener type.
     */
    @Override
    public void UpdatePin(UpdatePinRequestBean bean, UpdatePinMKListener updatePinListener) {
        switch (mProjectId) {
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0((new androidx.work.impl.model.l(9, bean, updatePinListener)));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in UpdatePin");
        }
    }

    /**
     * The project is checked before the bean, so a wrong project is reported even when the bean is
     * also null. equals on the constant makes a null mProjectId fail the check with
     * IllegalArgumentException instead of throwing NullPointerException.
     */
    @Override
    public void UpdatePinFirstNetMK(UpdatePinRequestBean updatePinRequestBean, FNUpdatePinListener updatePinListener) {
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in UpdatePinFirstNetMK");
        }
        if (updatePinRequestBean == null) {
            throw new IllegalArgumentException("UpdatePinRequestBean is null in UpdatePinFirstNetMK");
        }
        com.google.android.gms.common.wrappers.a.b0((new androidx.work.impl.model.e(8, updatePinRequestBean, updatePinListener)));
    }

    /**
     * For MK_HALOE on a mobile or tablet device, splits the number that HaloXUtils.getMCC_MNC
     * gives back and passes the two parts to onSuccess. When that value fails the n.B test,
     * onFailure("") is called instead. Any other project, and MK_HALOE on other device types,
     * falls through to the IllegalArgumentException at the end.
     */
    @Override
    public void getMCC_MNC(Context context, String MSISDN, ResponseListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("context is null in isDeviceSupport!");
        }

        // The device type is worked out before the project switch, so a null context has already
        // been rejected above.
        DeviceType deviceType = DeviceType.getDeviceType(context);

        switch (mProjectId) {
            case MK_HALOE:
                if (DeviceType.MOBILE.equals(deviceType) || DeviceType.TABLET.equals(deviceType)) {
                    String temp = HaloXUtils.getMCC_MNC(MSISDN);
                    // Returning right after onFailure keeps the substring calls below away from a
                    // value that failed the test. A value that passes must still have at least
                    // three characters for substring(0, 3).
                    if (com.google.crypto.tink.subtle.n.B(temp)) {
                        listener.onFailure("");
                        return;
                    }
                    // The MNC is two or three digits: "123456" splits into mcc "123" and mnc
                    // "456", "12345" into "123" and "45".
                    String mcc = temp.substring(0, 3);
                    String mnc = temp.substring(3);
                    listener.onSuccess(mcc, mnc);
                    return;
                }
                break;
            default:
                break;
        }
        // Reached by every path that did not return early. This includes MK_HALOE on a device that
        // is neither MOBILE nor TABLET, so the message names the project even when the device type
        // was the deciding factor.
        throw new IllegalArgumentException("invalid ProjectId in getMCC_MNC");
    }

    /**
     * The explicit null check turns a missing project into IllegalArgumentException; without it,
     * switching on a null enum would throw NullPointerException. MK_HALOFN and MK_HALOE send the
     * bean and listener to b0.
     */
    @Override
    public void UserRegistration(UserRegistrationBean bean, UserRegistrationListener listener) {
        if (mProjectId == null) {
            throw new IllegalArgumentException("invalid ProjectId in UserRegistration");
        }
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0((new retrofit2.adapter.rxjava3.e(6, bean, listener)));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in UserRegistration");
        }
    }

    /**
     * Same checks as UserRegistration, but it takes the UserRegistrationMKBean and builds a
     * different request object before passing it to b0.
     */
    @Override
    public void UserRegistrationMKE(UserRegistrationMKBean bean, UserRegistrationListener listener) {
        if (mProjectId == null) {
            throw new IllegalArgumentException("invalid ProjectId in UserRegistrationMKE");
        }
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0(new androidx.work.impl.model.c(9, bean, listener));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in UserRegistrationMKE");
        }
    }

    /**
     * The bean is checked before the project, so a null bean throws even for a project that would
     * be rejected anyway. Because the switch dereferences mProjectId, a null project throws
     * NullPointerException.
     */
    @Override
    public void ChangePasswordFN(ChangePwdBean bean, FNChangePasswordListener listener) {
        if (bean == null) {
            throw new IllegalArgumentException("changePwdBean is null in ChangePassword flow");
        }
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0(new androidx.work.impl.model.e(10, bean, listener));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in ChangePasswordFN");
        }
    }

    /**
     * Null bean first, then MK_HALOE only. The bean and listener are bundled into an s4 request
     * for b0.
     */
    @Override
    public void ChangePasswordMKHaloE(ChangePwdMKHaloE changePwdMKHaloE, MKeChangePasswordListener listener) {
        if (changePwdMKHaloE == null) {
            throw new IllegalArgumentException("changePwdMKHaloE is null in ChangePasswordMKHaloE flow");
        }
        switch (mProjectId) {
            case MK_HALOE:
                com.google.android.gms.common.wrappers.a.b0(new s4(10, changePwdMKHaloE, listener));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in ChangePasswordMKHaloE");
        }
    }

    /**
     * The only dispatcher in this group limited to CCID. The verification bean and listener go to
     * b0, and every other project throws.
     */
    @Override
    public void CredentialVerifiIdentity(VerifiIdentityRequestBean verifiIdentityRequestBean, VerifiIdentityListener listener) {
        switch (mProjectId) {
            case CCID:
                com.google.android.gms.common.wrappers.a.b0(new androidx.cardview.widget.a(8, verifiIdentityRequestBean, listener));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in CredentialVerifiIdentity");
        }
    }

    /**
     * Has no project check, so every project may start this flow; only a null bean is rejected
     * before the request is passed to b0.
     */
    @Override
    public void ForgetPwdFNSendOTP(SendOTPBean bean, FNOTPListener otpListener) {
        if (bean == null) {
            throw new IllegalArgumentException("sendOTPBean is null in ForgetPwdFNOTP flow");
        }
        com.google.android.gms.common.wrappers.a.b0(new retrofit2.adapter.rxjava3.e(8, bean, otpListener));
    }

    /**
     * Like ForgetPwdFNSendOTP, only a null bean is rejected, whatever the project. Calling the OTP
     * step first is left to the caller, because nothing here enforces that order.
     */
    @Override
    public void ForgetPwdFNApplyChange(ForgotPasswordBean forgotPwdBean, ForgotPasswordListener forgotPasswordListener) {
        if (forgotPwdBean == null) {
            throw new IllegalArgumentException("forgotPasswordBean is null in ForgetPwdFNApplyChange flow");
        }
        com.google.android.gms.common.wrappers.a.b0(new androidx.work.impl.model.c(11, forgotPwdBean, forgotPasswordListener));
    }

    /**
     * Wraps the two values in a two-entry map and hands it to HaloXUniversalEventLogging. Because
     * the map is never empty, the event is always passed on. For example, a responseTime of 250 is
     * stored as the string "250" under respTime, and a null userName is kept as a null value,
     * which HashMap allows.
     */
    @Override
    public void HaloXResponseTimeLogging(Context context, String category, String eventName, String userName, long responseTime) {
        HashMap<String, String> datas = new HashMap<>();
        datas.put("respTime", "" + responseTime);
        datas.put("usrName", userName);
        HaloXUniversalEventLogging(context, category, eventName, datas);
    }

    @Override
    public void HaloXUniversalEventLogging(Context context, String category, String eventName, Map<String, String> datas) {
        // A null or empty map is only written to the debug log; no event object is built.
        if (datas != null && !datas.isEmpty()) {
            com.google.android.gms.common.wrappers.a.b0(new ExtraHeaders(category, eventName, datas, 6, 0));
        } else {
            yeslog.debug("datas is null in doUniversalEventLogging");
        }
    }

    /**
     * Delegates with null optional headers, so both overloads share one code path.
     */
    @Override
    public void loadAccessTokenByCodeCertOAuth(Activity activity, CertOAuthInfoBean certOAuthInfoBean, WebViewResponseListener listener) {
        loadAccessTokenByCodeCertOAuth(activity, certOAuthInfoBean, listener, null);
    }

    /**
     * MK_HALOE only. The URL in the bean wins when it is not empty; otherwise the configured
     * endpoint is used. When both are empty, the method only logs and returns, and the listener is
     * never called, so the caller gets no success or failure.
     */
    @Override
    public void loadAccessTokenByCodeCertOAuth(Activity activity, CertOAuthInfoBean certOAuthInfoBean, WebViewResponseListener listener, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case MK_HALOE:
                String Url;
                if (!TextUtils.isEmpty(certOAuthInfoBean.getRequestUrl()))
                    Url = certOAuthInfoBean.getRequestUrl();
                else
                    Url = EnvSelector.endPoint.Endpoint4LoadAccessTokenByCertCode();

                if (!TextUtils.isEmpty(Url)) {
                    // The optional headers are set on the task after construction and before it
                    // reaches b0, so the task carries them when b0 receives it. A null map is
                    // stored as is.
                    com.google.firebase.messaging.t task = new com.google.firebase.messaging.t(certOAuthInfoBean, activity, Url, listener, 9);
                    task.headers = optionalHeaders;
                    com.google.android.gms.common.wrappers.a.b0(task);
                } else {
                    yeslog.debug("========= Invalid URL");
                }
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByCodeCertOAuth");
        }
    }

    /**
     * Chooses the URL the same way as the web-view variant. Here an empty URL also calls
     * callBack.onFailure with a CertEapErrorResponseBean whose result reads "Invalid URL", so the
     * caller always gets an answer on that path.
     */
    @Override
    public void loadAccessTokenByCodeCertOAuthNoWV(Activity activity, CertOAuthInfoBean certOAuthInfoBean, WebResponseCallBack callBack, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case MK_HALOE:
                String Url;
                if (!TextUtils.isEmpty(certOAuthInfoBean.getRequestUrl()))
                    Url = certOAuthInfoBean.getRequestUrl();
                else
                    Url = EnvSelector.endPoint.Endpoint4LoadAccessTokenByCertCode();

                if (!TextUtils.isEmpty(Url)) {
                    com.google.android.gms.common.wrappers.a.b0(new CertOAuthCodeNoWebViewTask(Url, certOAuthInfoBean, activity, callBack, optionalHeaders));
                } else {
                    yeslog.debug("========= Invalid URL");
                    CertEapErrorResponseBean errorResponseBean = new CertEapErrorResponseBean();
                    errorResponseBean.setResult("Invalid URL");
                    callBack.onFailure(errorResponseBean);
                }
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByCodeCertOAuth");
        }
    }

    /**
     * MK_HALOE only. The URL is taken from the refresh-token bean or, if that is empty, from the
     * same cert-code endpoint used by loadAccessTokenByCodeCertOAuth. An empty URL is only logged
     * and the listener is not called.
     */
    @Override
    public void loadAccessTokenByRTCertOAuth(Activity activity, CertOAuthATforRTBean certOAuthATforRTBean, WebViewResponseListener listener) {
        switch (mProjectId) {
            case MK_HALOE:
                String Url;
                if (!TextUtils.isEmpty(certOAuthATforRTBean.getRequestUrl()))
                    Url = certOAuthATforRTBean.getRequestUrl();
                else
                    Url = EnvSelector.endPoint.Endpoint4LoadAccessTokenByCertCode();

                if (!TextUtils.isEmpty(Url)) {
                    com.google.android.gms.common.wrappers.a.b0(new androidx.work.impl.model.o((Object) certOAuthATforRTBean,
                            (Object) activity, (Object) Url, (Object) listener, 8));
                } else {
                    yeslog.debug("========= Invalid URL");
                }
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByRTCertOAuth");
        }
    }

    /**
     * Passes null headers to CertAuthNoWebView.loadAccessTokenByRT. Unlike the web-view variant,
     * no URL is chosen here, so any URL handling happens in that helper.
     */
    @Override
    public void loadAccessTokenByRTCertOAuthNoWV(Activity activity, CertOAuthATforRTBean certOAuthATforRTBean, WebResponseCallBack callBack) {
        switch (mProjectId) {
            case MK_HALOE:
                CertAuthNoWebView.loadAccessTokenByRT(activity, certOAuthATforRTBean, callBack, null);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByRTCertOAuth");
        }
    }

    /**
     * Same as the three-argument overload, but the caller's headers are passed through to
     * CertAuthNoWebView unchanged.
     */
    @Override
    public void loadAccessTokenByRTCertOAuthNoWV(Activity activity, CertOAuthATforRTBean certOAuthATforRTBean, WebResponseCallBack callBack, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case MK_HALOE:
                CertAuthNoWebView.loadAccessTokenByRT(activity, certOAuthATforRTBean, callBack, optionalHeaders);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByRTCertOAuth");
        }
    }

    /**
     * Gated on MK_HALOFN with equals, so a null project throws IllegalArgumentException. A null
     * bean is rejected next, and then the bean and listener are bundled and passed to b0; the
     * context is not used.
     */
    @Override
    public void checkConsent(Context context, AppConsentInfoBean appConsentInfoBean, ConsentInfoResponseListener listener) {
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in CheckConsentFirstNetMK");
        }
        if (appConsentInfoBean == null) {
            throw new IllegalArgumentException("appConsentListBean is null in checkConsent");
        }
        com.google.android.gms.common.wrappers.a.b0((new androidx.work.impl.model.c(12, appConsentInfoBean, listener)));

    }

    /**
     * Same MK_HALOFN and non-null rules as checkConsent, applied to the permission-response bean
     * before it is passed to b0.
     */
    @Override
    public void consentRequestPermissionResponse(Context context, AppConsentPermissionBean appConsentPermissionBean, ConsentPermissionResponseListener listener) {
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in CheckConsentFirstNetMK");
        }
        if (appConsentPermissionBean == null) {
            throw new IllegalArgumentException("appConsentListBean is null in checkConsent");
        }
        com.google.android.gms.common.wrappers.a.b0((new androidx.work.impl.model.e(11, appConsentPermissionBean, listener)));
    }

    /**
     * Needs MK_HALOFN and a non-null access token; an empty token string is not rejected here. The
     * listener and token are bundled for b0.
     */
    @Override
    public void consentedAppPermissionList(Context context, String access_token, ConsentedAppResponseListener listener) {
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in CheckConsentFirstNetMK");
        }
        if (access_token == null) {
            throw new IllegalArgumentException("accessToken is null in checkConsent");
        }
        com.google.android.gms.common.wrappers.a.b0((new androidx.work.impl.model.l(12, listener, access_token)));
    }

    /**
     * MK_HALOFN only, with the removal bean required. The bean and listener are passed to b0, and
     * success or failure comes back only through the listener.
     */
    @Override
    public void removeConsentedApp(Context context, RemoveAppConsentBean removeAppConsentBean, RemoveConsentResponseListener listener) {
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in removeConsentedApp");
        }
        if (removeAppConsentBean == null) {
            throw new IllegalArgumentException("appConsentBean is null in removeConsentedApp");
        }
        com.google.android.gms.common.wrappers.a.b0((new androidx.cardview.widget.a(11, removeAppConsentBean, listener)));
    }

    /**
     * Clearing the static reference first means the next getOAuthContextInstance call builds a
     * fresh instance from the config it is given. Plugin resources are released only in the
     * DROID_SMART_DEVICE release build, and onCleanApp runs in every case, after the plugin has
     * been destroyed.
     */
    @Override
    public void destroyOAuthContext() {
        authContext = null;

        /**
         * Destroy all Pi related resources when HaloXCommonPlatform destroyed
         */
        if (ReleaseID.DROID_SMART_DEVICE.equals(SdkConfiguration.make_Release)) {
            PluginLifecycle.getInstance(mContext).destroyPlugin(mContext);
        }

        onCleanApp();
    }


    /**
     * MK_HALOE only. The session key, client id, listener and headers go into a
     * CertPasswordWebRequest that is passed to b0; the context is not used.
     */
    @Override
    public void getPendingPushData(Context context, String sessionKey, String clientId, PendingPushListener listener, Map<String, String> optionalHeaders) {
        if (!ProjectId.MK_HALOE.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in getPendingPushData");
        }

        com.google.android.gms.common.wrappers.a.b0(new CertPasswordWebRequest(clientId, listener, sessionKey, optionalHeaders));
    }

    /**
     * MK_HALOE only. The base URL comes from the bean or from the cert-EAP password endpoint. The
     * bean's post path is then appended by plain concatenation with no separator added: a base of
     * "/auth" and a post path of "/login" give "/auth/login". An empty base URL calls
     * listener.onFailure("Invalid URL") and sends nothing.
     */
    @Override
    public void certEapIdPwdAuthHaloE(Activity activity, CertEapPasswordAuthBean bean, WebViewResponseListener listener) {
        switch (mProjectId) {
            case MK_HALOE:
                String postUrl;
                String Url;

                if (!TextUtils.isEmpty(bean.getRequestUrl()))
                    Url = bean.getRequestUrl();
                else
                    Url = EnvSelector.endPoint.Endpoint4CertEapPassWDAuthentication();

                if (!TextUtils.isEmpty(Url)) {
                    postUrl = Url + bean.getPostUrl();
                    // Only logs the redirect URI before the request is built; the URI travels to
                    // the request inside the bean itself.
                    yeslog.debug("Redirect URI is: " + bean.getRedirect_uri());

                    androidx.work.impl.model.o data = new androidx.work.impl.model.o((Object) bean, (Object) activity,
                            (Object) postUrl, (Object) listener, 9);
                    com.google.android.gms.common.wrappers.a.b0(data);

                } else {
                    yeslog.debug("=========== Invalid URL");
                    listener.onFailure("Invalid URL");
                }
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certEapIdPwdAuthHaloE");
        }
    }

    /**
     * Hands the work straight to CertAuthNoWebView with null headers. The helper builds the URL,
     * so the bean's request URL is not checked here.
     */
    @Override
    public void certEapIdPwdAuthHaloENoWV(Activity activity, CertEapPasswordAuthBean bean, WebResponseCallBack callBack) {
        switch (mProjectId) {
            case MK_HALOE:
                CertAuthNoWebView.certEapIdPwdAuth(activity, bean, callBack, null);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certEapIdPwdAuthHaloE");
        }
    }

    /**
     * Header-carrying form of the no-web-view EAP password call; the headers reach
     * CertAuthNoWebView as given.
     */
    @Override
    public void certEapIdPwdAuthHaloENoWV(Activity activity, CertEapPasswordAuthBean bean, WebResponseCallBack callBack, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case MK_HALOE:
                CertAuthNoWebView.certEapIdPwdAuth(activity, bean, callBack, optionalHeaders);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certEapIdPwdAuthHaloE");
        }
    }

    /**
     * Unlike the EAP variant, accepts MK_HALOC as well as MK_HALOE. The post URL is built by the
     * same concatenation from the bean URL or the cert password endpoint. An empty base URL is
     * only logged and the listener is never called.
     */
    @Override
    public void certIDPwdAuthenticationHaloE(Activity activity, CertPasswordAuthBean bean, WebViewResponseListener listener) {
        switch (mProjectId) {
            case MK_HALOE:
            case MK_HALOC:
                String postUrl;
                String Url;

                if (!TextUtils.isEmpty(bean.getRequestUrl()))
                    Url = bean.getRequestUrl();
                else
                    Url = EnvSelector.endPoint.Endpoint4CertPassWDAuthentication();

                if (!TextUtils.isEmpty(Url)) {
                    postUrl = Url + bean.getPostUrl();
                    com.google.android.gms.common.wrappers.a.b0(new CertPasswordWebRequest(bean, activity, postUrl, listener, 0));
                } else {
                    yeslog.debug("=========== Invalid URL");
                }
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certIDPwdAuthenticationHaloE");
        }
    }

    /**
     * Null-header overload for MK_HALOE and MK_HALOC, delegating to
     * CertAuthNoWebView.certIdPwdAuth.
     */
    @Override
    public void certIDPwdAuthenticationHaloENoWV(Activity activity, CertPasswordAuthBean bean, WebResponseCallBack callBack) {
        switch (mProjectId) {
            case MK_HALOE:
            case MK_HALOC:
                CertAuthNoWebView.certIdPwdAuth(activity, bean, callBack, null);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certIDPwdAuthenticationHaloE");
        }
    }

    /**
     * Same project set as the web-view password call. The headers are passed through unchanged to
     * CertAuthNoWebView.certIdPwdAuth.
     */
    @Override
    public void certIDPwdAuthenticationHaloENoWV(Activity activity, CertPasswordAuthBean bean, WebResponseCallBack callBack, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case MK_HALOE:
            case MK_HALOC:
                CertAuthNoWebView.certIdPwdAuth(activity, bean, callBack, optionalHeaders);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in certIDPwdAuthenticationHaloE");
        }
    }

    /**
     * MK_HALOFN only, checked with equals, so a null project gives IllegalArgumentException. A
     * null response object is rejected, but the access token is not checked before the pair goes
     * to b0.
     */
    @Override
    public void loadFirstNet_IDPs(String accessToken, IDPsResponse response) {
        if (!ProjectId.MK_HALOFN.equals(mProjectId)) {
            throw new IllegalArgumentException("invalid ProjectId in loadFirstNet_IDPs");
        }

        if (response == null) {
            throw new IllegalArgumentException("iDPsResponse is null in loadFN_IDPs");
        }
        com.google.android.gms.common.wrappers.a.b0(new retrofit2.adapter.rxjava3.e(7, response, accessToken));
    }

    @Override
    public FirstNetRevoker loadFN_Revoker() {

        return firstNetRevoker;
    }

    /**
     * Gets the verifier from HaloJwtVerification.getInstance with the caller's context, without
     * any project check.
     */
    @Override
    public HaloJwtVerifier getHaloJwtVerifier(Context context) {
        return HaloJwtVerification.getInstance(context);
    }

    @Override
    public RemoteTimeProvider getRemoteTimeProvider(Context context) {

        return remoteTimeProvider;
    }

    /**
     * A null listener returns at once and keeps whatever listener was registered before. Otherwise
     * the shared field is replaced before the two MKFirebaseMessagingService calls run, so it is
     * already set when they execute.
     */
    @Override
    public void registerPushNotificationListener(final Context context, FireBaseNotificationListener l) {
        if (l == null) {
            return;
        }
        fireBaseNotificationListener = l;
        MKFirebaseMessagingService.processRefreshedToken();
        MKFirebaseMessagingService.processReceivedData();
    }

    /**
     * MK_HALOFN only. The listener and access token are bundled into an s4 request for b0, and the
     * token is not checked here.
     */
    @Override
    public void registerSFDeviceAPI(String accessToken, RegisterSFDeviceListener listener) {
        switch (mProjectId) {
            case MK_HALOFN:
                com.google.android.gms.common.wrappers.a.b0((new s4(12, listener, accessToken)));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in registerSFDevice");
        }
    }

    /**
     * Returns the RSA provider from HaloXSecurityAgent for the given context, with no project
     * check.
     */
    @Override
    public HaloXRSA getSecurityProvider(Context context) {

        return HaloXSecurityAgent.getHaloXRSAInstance(context);
    }

    /**
     * Null-header overload of getSnapToken.
     */
    @Override
    public void getSnapToken(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener listener) {
        getSnapToken(context, deviceAuthsvcRequestBean, snapApiRequestBean, listener, null);
    }

    /**
     * Requires a ready SIM. When the active network is already cellular, the request is sent at
     * once with isSnap TRUE. Otherwise a cellular network with internet capability is requested,
     * and a SnapNetworkTimeout is scheduled on its own single-thread executor to fire after 7
     * seconds. A missing SIM gives onFailed with error code "101", and any exception thrown along
     * the way is logged and reported as onFailed(null).
     */
    @Override
    public void getSnapToken(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener listener, Map<String, String> optionalHeaders) {
        if (context == null) {
            throw new IllegalArgumentException("context is null in sampleSnapApi!");
        }

        try {
            if (HaloXUtils.isSIMReady(context)) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The request asks for internet capability over cellular transport. It is built
                // before the active-network check but used only when a new network has to be
                // requested.
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

                Network activeNetwork = cm.getActiveNetwork();
                // A null active network, or one without cellular transport, leads to the
                // request-and-timeout path. If getNetworkCapabilities returns null, the
                // hasTransport call throws and the catch below reports onFailed(null).
                if (activeNetwork == null ||
                        !cm.getNetworkCapabilities(activeNetwork).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // ask for a cellular network and give up after a timeout
                    SnapNetworkCallback callback = new SnapNetworkCallback(this, cm, context, deviceAuthsvcRequestBean, snapApiRequestBean, listener, optionalHeaders, 1);
                    cm.requestNetwork(builder.build(), callback);
                    // A new executor is created for each call and passed to the timeout task
                    // together with the callback, so each attempt has its own timer. The callback
                    // and timeout are both built with mode 1, matching the TRUE flag in the direct
                    // path.
                    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                    executor.schedule(new SnapNetworkTimeout(cm, executor, callback, listener, 1), 7, TimeUnit.SECONDS);
                } else {
                    submitSnapRequest(context, deviceAuthsvcRequestBean, snapApiRequestBean, listener, optionalHeaders, Boolean.TRUE);
                }
            } else {
                LogUtils.e(this.getClass().getSimpleName(), "cellular network not available for SNAP calls");
                AuthsvcError authsvcError = new AuthsvcError();
                authsvcError.setError_code("101");
                authsvcError.setError_description("No Cellular Network available");
                listener.onFailed(authsvcError);
            }
        } catch (Exception e) {
            LogUtils.e(this.getClass().getSimpleName(), "exception invoking SNAP: " + e.getMessage());
            listener.onFailed(null);
        }

    }

    /**
     * Same flow as getSnapToken, including the SIM check, cellular check, 7-second timeout and
     * error reporting. The only difference is the mode value 0 for the callback and timeout, and
     * the isSnap flag FALSE in the direct path.
     */
    @Override
    public void getMSPToken(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean, SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener listener, Map<String, String> optionalHeaders) {
        if (context == null) {
            throw new IllegalArgumentException("context is null in sampleSnapApi!");
        }

        try {
            if (HaloXUtils.isSIMReady(context)) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork == null ||
                        !cm.getNetworkCapabilities(activeNetwork).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // ask for a cellular network and give up after a timeout
                    SnapNetworkCallback callback = new SnapNetworkCallback(this, cm, context, deviceAuthsvcRequestBean, snapApiRequestBean, listener, optionalHeaders, 0);
                    cm.requestNetwork(builder.build(), callback);
                    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                    executor.schedule(new SnapNetworkTimeout(cm, executor, callback, listener, 0), 7, TimeUnit.SECONDS);
                } else {
                    // FALSE here is the only difference from the direct path of getSnapToken; it
                    // is stored on the callback object that submitSnapRequest builds.
                    submitSnapRequest(context, deviceAuthsvcRequestBean, snapApiRequestBean, listener, optionalHeaders, Boolean.FALSE);
                }
            } else {
                LogUtils.e(this.getClass().getSimpleName(), "cellular network not available for SNAP calls");
                AuthsvcError authsvcError = new AuthsvcError();
                authsvcError.setError_code("101");
                authsvcError.setError_description("No Cellular Network available");
                listener.onFailed(authsvcError);
            }
        } catch (Exception e) {
            LogUtils.e(this.getClass().getSimpleName(), "exception invoking SNAP: " + e.getMessage());
            listener.onFailed(null);
        }
    }

    /**
     * Final and package-private. It is called by getSnapToken and getMSPToken once a cellular
     * network is active, and SnapNetworkCallback is given this instance. It stores this instance,
     * the listener, the flag, the device bean, the context and the headers on one b object, then
     * wraps that object with both beans in an ExtraHeaders request passed to b0.
     */
    final void submitSnapRequest(Context context, DeviceAuthsvcRequestBean deviceAuthsvcRequestBean,
                                 SnapApiRequestBean snapApiRequestBean, AuthsvcRequestListener listener,
                                 Map<String, String> optionalHeaders,Boolean isSnap) {
        com.google.firebase.crashlytics.internal.persistence.b  snapCallBack = new com.google.firebase.crashlytics.internal.persistence.b();
        snapCallBack.f_2 = this;
        snapCallBack.a_3 = listener;
        snapCallBack.b = isSnap;
        snapCallBack.c_2 = deviceAuthsvcRequestBean;
        snapCallBack.d_2 = context;
        snapCallBack.e_2 = optionalHeaders;

        ExtraHeaders dataObject = new ExtraHeaders(snapApiRequestBean, deviceAuthsvcRequestBean,
                     snapCallBack, 7,0);

        com.google.android.gms.common.wrappers.a.b0(dataObject);
    }

    /**
     * Null-header overload for fetching the key set.
     */
    @Override
    public void getJsonWebKeySetProperties(Context context, String jwksUri, JwksPublicKeyResponseListener listener) {
        getJsonWebKeySetProperties(context, jwksUri, listener, null);
    }

    /**
     * No project check and no check on jwksUri. The URI, listener and headers go into an
     * ExtraHeaders request passed to b0, and the keys come back through the listener.
     */
    @Override
    public void getJsonWebKeySetProperties(Context context, String jwksUri, JwksPublicKeyResponseListener listener, Map<String, String> optionalHeaders) {
        ExtraHeaders dataObject = new ExtraHeaders(jwksUri, listener, optionalHeaders,8, 0);
        com.google.android.gms.common.wrappers.a.b0(dataObject);
    }

    /**
     * Returns the helper from CorePINHelper.getInstance for the given context and user name, with
     * no project check.
     */
    @Override
    public CorePINHelper getPINHelper(Context context, String userName) {
        return CorePINHelper.getInstance(context, userName);
    }

    /**
     * Runs for any project. This instance, the context, the plugin id, the API name and the
     * payload are passed to b0 inside one k0 object.
     */
    @Override
    public void runPlugin(Context context, String plugin_id, String apiName, Object payload) {
        com.google.android.gms.common.wrappers.a.b0(new k0(this, context, plugin_id, apiName, payload, 3, 0));
    }

    /**
     * The listener is set on ReceiveDeviceSessions before the broadcast goes out, so it is already
     * in place before any receiver handles the intent. The intent carries the revocation hash, the
     * LOAD_SESSIONS action value and the caller's package name. FLAG_INCLUDE_STOPPED_PACKAGES lets
     * it reach packages in the stopped state. Only receivers holding the named permission get the
     * broadcast.
     */
    @Override
    public void loadGlobalHaloXSessions(Context context, String feRevocationHash, GlobalSessionListener globalSessionListener) {
        ReceiveDeviceSessions.setGlobalSessionListener(globalSessionListener);
        Intent intent = new Intent("com.att.halox.common.DefaultBroadCastReceiver");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("MY_CREDENTIAL", feRevocationHash);
        intent.putExtra("LOGIC_ACTION", BrvAction.LOAD_SESSIONS.getValue());
        intent.putExtra("REQUESTER_PKGNAME", context.getPackageName());
        context.sendBroadcast(intent, "com.att.csoiam.mobilekey.permission.ICCA");
    }

    /**
     * The project is checked first, so for other projects a null activity is reported as an
     * invalid project. For MK_HALOE, both arguments must be non-null before
     * HaloXUtils.processHaloELogic runs.
     */
    @Override
    public void loadHaloELogic(Activity activity, API4HaloE halomProjectActivity) {
        switch (mProjectId) {
            case MK_HALOE:
                if (activity == null || halomProjectActivity == null) {
                    throw new IllegalArgumentException("activity or API4HaloE instance is null!");
                }
                HaloXUtils.processHaloELogic(activity, halomProjectActivity);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadHaloELogic");
        }
    }

    /**
     * Returns false for an MCC that fails the n.B test, an MCC shorter than six characters, or a
     * null context. Only the first six characters are looked up, so "1234567" becomes "123456".
     * CCID accepts any carrier the lookup finds, while every other project accepts only US_ATT.
     */
    @Override
    public boolean isCarrierSupport(Context context, String MCC) {

        // The length check comes before substring(0, 6) below, so that call cannot go out of
        // range.
        if (com.google.crypto.tink.subtle.n.B(MCC) || MCC.length() < 6) {
            return false;
        }
        if (context == null)
            return false;

        boolean bAllowED = false;
        // A null mProjectId takes the else branch here, because equals is called on the constant.
        if (ProjectId.CCID.equals(mProjectId)) {
            com.hadoopz.OpenCarrierDetector.Carrier payload = new com.google.firebase.inappmessaging.internal.b(5).f(MCC.substring(0, 6));
            return (payload != null);
        } else {
            com.hadoopz.OpenCarrierDetector.Carrier carrier = new com.google.firebase.inappmessaging.internal.b(5).f(MCC.substring(0, 6));

            if (com.hadoopz.OpenCarrierDetector.Carrier.US_ATT.equals(carrier)) {
                bAllowED = true;
            }
            return bAllowED;
        }
    }

    /**
     * CCID accepts only MOBILE devices. MK_HALOFN accepts MOBILE or TABLET and then defers to
     * HaloXUtils.isFNDevice with the MCC. Every other project gets false, and so does MK_HALOFN on
     * any other device type, through the final return. A null context throws before the device
     * type is read.
     */
    @Override
    public boolean isDeviceSupport(Context context, String MCC) {
        if (context == null) {
            throw new IllegalArgumentException("context is null in isDeviceSupport!");
        }

        DeviceType deviceType = DeviceType.getDeviceType(context);

        switch (mProjectId) {
            case CCID:
                if (DeviceType.MOBILE.equals(deviceType))
                    return true;
                else
                    return false;
            case MK_HALOFN:
                if (DeviceType.MOBILE.equals(deviceType) || DeviceType.TABLET.equals(deviceType)) {
                    return HaloXUtils.isFNDevice(context, MCC);
                }
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * Null-header overload of the EAP-AKA device authentication.
     */
    @Override
    public void EapAkaDeviceAuthentication(Context context, DeviceAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener) {
        EapAkaDeviceAuthentication(context, bean, authsvcRequestListener, null);
    }

    /**
     * Fills in a default policy id only when the bean has none, and the caller's own value is
     * never overwritten. MK_HALOC gets the default spelled "eapAuth" in lower case, while
     * MK_HALOFN, CCID and MK_HALOE get "EAPAuth". The bean is changed in place before
     * DeviceAuthService runs with the DeviceAuthentication logic part.
     */
    @Override
    public void EapAkaDeviceAuthentication(Context context, DeviceAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case MK_HALOFN:
            case CCID:
            case MK_HALOE:
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:EAPAuth");
                }
                break;
            case MK_HALOC:
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:eapAuth");
                }
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in DeviceAuthentication");
        }

        new DeviceAuthService().runSvcLogic(context, LOGIC_PART.DeviceAuthentication, bean, authsvcRequestListener, optionalHeaders);
    }

    //================================PASSWORDAUTHENTICATION API===================================//
    @Override
    public void XID_PassWordAuthentication(Context context, AaidPwdAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener) {
        XID_PassWordAuthentication(context, bean, authsvcRequestListener, null);
    }

    /**
     * CCID, MK_HALOFN and MK_HALOE share the eapPassAuth default policy, and MK_HALOC gets
     * passAuth; a policy the caller already set is kept. The response mode, by contrast, is always
     * forced to "fragment", whatever the bean held. PassWordAuthService is built with the value 0
     * here and 1 in XID_PinAuthentication, and both runs share the same bean.
     */
    @Override
    public void XID_PassWordAuthentication(Context context, AaidPwdAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case CCID:
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                }
                break;
            case MK_HALOFN:
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                }
                break;
            case MK_HALOE: {
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                }
            }
            break;
            case MK_HALOC:
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:passAuth");
                }
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in AAIDPassWDAuthentication");
        }
        bean.setResponse_mode("fragment");

        new PassWordAuthService(bean,0).runSvcLogic(context, LOGIC_PART.AAIDPassWDAuthentication, bean, authsvcRequestListener, optionalHeaders);
    }


    /**
     * Null-header overload of the PIN authentication.
     */
    @Override
    public void XID_PinAuthentication(Context context, XID_PinAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener) {
        XID_PinAuthentication(context, bean, authsvcRequestListener, null);
    }

    /**
     * Same defaults as the password path, but MK_HALOC is not accepted and throws. The response
     * mode is forced to "fragment". The service is built with the value 1 and run with the
     * XID_PinAuthentication logic part.
     */
    @Override
    public void XID_PinAuthentication(Context context, XID_PinAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case CCID:
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                }
                break;
            case MK_HALOFN:
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                }
                break;
            case MK_HALOE: {
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:eapPassAuth");
                }
                break;
            }
            default:
                throw new IllegalArgumentException("invalid ProjectId in xIDPinAuthentication");
        }
        bean.setResponse_mode("fragment");

        new PassWordAuthService(bean,1).runSvcLogic(context, LOGIC_PART.XID_PinAuthentication, bean, authsvcRequestListener, optionalHeaders);
    }

    /**
     * Null-header overload of the token-authenticator exchange.
     */
    @Override
    public void loadCodebyTokenauthenticator(Context context, String tokenValue, String tokenType, AaidPwdAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener) {
        loadCodebyTokenauthenticator(context, tokenValue, tokenType, bean, authsvcRequestListener, null);
    }

    /**
     * All four known projects get the same tokenAuthenticator default policy and the forced
     * "fragment" response mode. TokenAuthenticatorService receives the token type and value and is
     * run with the AAIDPassWDAuthentication logic part, the same one the password path uses.
     */
    @Override
    public void loadCodebyTokenauthenticator(Context context, String tokenValue, String tokenType, AaidPwdAuthsvcRequestBean bean, AuthsvcRequestListener authsvcRequestListener, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case CCID:
            case MK_HALOFN:
            case MK_HALOE:
            case MK_HALOC:
                if (bean.getPolicyId() == null) {
                    bean.setPolicyId("urn:ibm:security:authentication:asf:tokenAuthenticator");
                }
                bean.setResponse_mode("fragment");
                new TokenAuthenticatorService(bean, tokenType, tokenValue)
                        .runSvcLogic(context, LOGIC_PART.AAIDPassWDAuthentication, bean, authsvcRequestListener, optionalHeaders);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadCodebyTokenauthenticator");
        }
    }

    /**
     * Null-header overload of the code-for-token exchange.
     */
    @Override
    public void loadAccessTokenByCode(Context context, String code, ClientAppInforBean appInforBean, AccessTokenResponse tokenResponse) {
        loadAccessTokenByCode(context, code, appInforBean, tokenResponse, null);
    }

    /**
     * A null appInforBean or tokenResponse only logs and returns, and no callback fires. A null
     * code, however, throws, and this check is reached only when the other two are present. Once
     * all three are present, they are bundled with the headers and passed to b0.
     */
    @Override
    public void loadAccessTokenByCode(Context context, String code, ClientAppInforBean appInforBean, AccessTokenResponse tokenResponse, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case CCID:
            case MK_HALOFN:
            case MK_HALOE:
            case MK_HALOC:
                if (appInforBean == null) {
                    LogUtils.e(this.getClass().getSimpleName(), "appInforBean is null in loadAccessToken!");
                    return;
                }
                if (tokenResponse == null) {
                    LogUtils.e(this.getClass().getSimpleName(), "tokenResponse is null in loadAccessToken!");
                    return;
                }
                if (code == null) {
                    throw new IllegalArgumentException("appInforBean.getCode() is null.");
                }
                com.google.android.gms.common.wrappers.a.b0(new com.google.firebase.messaging.t(appInforBean, tokenResponse, code, optionalHeaders, 8));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessTokenByCode");
        }
    }

    /**
     * Null-header overload of the refresh-token exchange.
     */
    @Override
    public void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean, AccessTokenResponse accessTokenResponse) {
        loadAccessTokenByRefreshToken(context, accessTokenByRTBean, accessTokenResponse, null);
    }

    /**
     * Validation runs before the project switch, so a bad bean throws even for a project that is
     * not supported. A null bean throws NullPointerException from getRefreshToken before any
     * message can be built.
     */
    @Override
    public void loadAccessTokenByRefreshToken(Context context, AccessTokenByRTBean accessTokenByRTBean, AccessTokenResponse accessTokenResponse, Map<String, String> optionalHeaders) {
        if (accessTokenResponse == null || com.google.crypto.tink.subtle.n.B(accessTokenByRTBean.getRefreshToken())
                || com.google.crypto.tink.subtle.n.B(accessTokenByRTBean.getClient_id())) {
            throw new IllegalArgumentException("refreshToken, client_id, client_secret,or accessTokenResponse may null!");
        }
        // Only CCID also requires the client secret to pass the n.B test. The other three projects
        // go on without checking it, and all of them then pass the bean, the response and the
        // headers to b0.
        switch (mProjectId) {
            case CCID:
                if (com.google.crypto.tink.subtle.n.B(accessTokenByRTBean.getClient_secret())) {
                    throw new IllegalArgumentException("refreshToken, client_id, client_secret,or accessTokenResponse may null !");
                }
                break;
            case MK_HALOFN:
            case MK_HALOE:
            case MK_HALOC:
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAccessToken by refreshToken");
        }
        com.google.android.gms.common.wrappers.a.b0(new ExtraHeaders(accessTokenByRTBean, accessTokenResponse, optionalHeaders, 5, 0));
    }

    /**
     * Null-header overload of the authorization-code request.
     */
    @Override
    public void loadAuthorizationCode(String accessToken, ClientAppInforBean clientAppInforBean, AuthorizeResponse authorizeResponse) {
        loadAuthorizationCode(accessToken, clientAppInforBean, authorizeResponse, null);
    }

    /**
     * CCID and MK_HALOFN only. When the token passes the n.B test and both objects are present,
     * the client's response type is overwritten with CODE alone. One responseData map is shared by
     * the redirect listener, the e callback and the request, so whatever the redirect listener
     * writes into it is visible to the other two. Otherwise the method only logs, and
     * authorizeResponse is never called.
     */
    @Override
    public void loadAuthorizationCode(String accessToken, ClientAppInforBean clientAppInforBean, AuthorizeResponse authorizeResponse, Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case CCID:
            case MK_HALOFN:
                if (!com.google.crypto.tink.subtle.n.B(accessToken) && authorizeResponse != null && clientAppInforBean != null) {
                    clientAppInforBean.setResponse_type(new ResponseType[]{ResponseType.ResponseType_CODE});
                    HashMap responseData = new HashMap<>();
                    AuthorizationCodeRedirectListener redirectListener = new AuthorizationCodeRedirectListener(authorizeResponse, responseData);
                    AuthorizationCodeRequest request = new AuthorizationCodeRequest(com.mycomm.YesHttp.core.HttpMethod.GET,
                            EnvSelector.endPoint.Endpoint4loadAuthorizationCodeByAccessToken(), new AuthorizationCodeResponseListener(),
                            new retrofit2.adapter.rxjava3.e(10, authorizeResponse, responseData), yeslog, accessToken, optionalHeaders,
                            clientAppInforBean, redirectListener, responseData);
                    // the request keeps its redirect response instead of following it
                    new com.mycomm.YesHttp.core.RequestExecutor().execute(request);
                    return;
                }
                LogUtils.e(this.getClass().getSimpleName(),
                        "access_token or authorizeResponse or clientConfiguration is null in loadAuthorizationCodeByAccessToken!");
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadAuthorizationCodeByAccessToken");
        }
    }

    /**
     * No project check, and clientId and clientSecret are not validated. When userId or passwd
     * fails the n.B test, or the response is null, the method only logs and nothing is sent.
     */
    @Override
    public void loadAccessTokenByIPW(String userId, String passwd, String clientId, String clientSecret, AccessTokenResponse accessTokenResponse) {
        if (!com.google.crypto.tink.subtle.n.B(userId) && !com.google.crypto.tink.subtle.n.B(passwd) && accessTokenResponse != null) {
            com.google.android.gms.common.wrappers.a.b0(new k0(accessTokenResponse, clientId, clientSecret, userId, passwd, 4));
            return;
        }
        LogUtils.e(this.getClass().getSimpleName(),
                "userid or passwd or accessTokenResponse or accessTokenConfiguration is null in loadAccessTokenByIPW!");
    }

    /**
     * CCID and MK_HALOFN only. A null token or response is logged and the call returns without
     * notice. Otherwise the response and token are bundled and passed to b0.
     */
    @Override
    public void loadUserInfor(String accessToken, UserInforResponse userInforResponse) {
        switch (mProjectId) {
            case CCID:
            case MK_HALOFN:
                if (accessToken == null) {
                    LogUtils.e(this.getClass().getSimpleName(), "accessToken is null in loadUserInfor!");
                    return;
                }
                if (userInforResponse == null) {
                    LogUtils.e(this.getClass().getSimpleName(), "userInforResponse is null in loadUserInfor!");
                    return;
                }
                com.google.android.gms.common.wrappers.a.b0(new androidx.cardview.widget.a(7, userInforResponse, accessToken));
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in loadUserInfor");
        }
    }


    /**
     * Null-header overload of LogOut.
     */
    @Override
    public void LogOut(String access_token) {
        LogOut(access_token, null);
    }

    /**
     * MK_HALOFN and MK_HALOC only. A token that fails the n.B test throws. Otherwise the token and
     * headers are bundled into a c request and passed to b0; nothing is returned, and no listener
     * is involved.
     */
    @Override
    public void LogOut(String access_token, final Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case MK_HALOFN:
            case MK_HALOC:
                if (com.google.crypto.tink.subtle.n.B(access_token))
                    throw new IllegalArgumentException("access_token is null in LogOut");
                androidx.work.impl.model.c logBack = new androidx.work.impl.model.c(10, access_token, optionalHeaders);
                com.google.android.gms.common.wrappers.a.b0(logBack);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in LogOut");
        }
    }

    /**
     * Null-header overload of the MK_HALOC logout.
     */
    @Override
    public void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean) {
        LogOut4HaloC(context, logoutRequestBean, null);
    }

    /**
     * MK_HALOC only. The token is read from the bean, so a null bean throws NullPointerException,
     * and a token failing the n.B test throws IllegalArgumentException. The whole bean, not just
     * the token, goes to b0 with the headers.
     */
    @Override
    public void LogOut4HaloC(Context context, LogoutRequestBean logoutRequestBean, final Map<String, String> optionalHeaders) {
        switch (mProjectId) {
            case MK_HALOC:
                if (com.google.crypto.tink.subtle.n.B(logoutRequestBean.getAccess_token()))
                    throw new IllegalArgumentException("access_token is null in LogOut");
                androidx.work.impl.model.e logBack = new androidx.work.impl.model.e(9, logoutRequestBean, optionalHeaders);
                com.google.android.gms.common.wrappers.a.b0(logBack);
                break;
            default:
                throw new IllegalArgumentException("invalid ProjectId in LogOut");
        }
    }

    /**
     * Delegates with no extra scopes and SIM slot 0 to the same HaloUtils entry point as the
     * longer overload.
     */
    @Override
    public void loadEapAkaToken(Context context, EapAkaTokenListener eapAkaTokenListener, EapAkaSIM defaultEapAkaSim, String MSISDN, String optionalHeader) {
        HaloUtils.launchEapAkaTokenLogic(context, eapAkaTokenListener, defaultEapAkaSim, MSISDN, optionalHeader, null, 0);
    }

    @Override
    public void loadEapAkaToken(Context context, EapAkaTokenListener eapAkaTokenListener, EapAkaSIM defaultEapAkaSim, String MSISDN, String optionalHeader, String[] extra_scopes, int simSlot) {
        HaloUtils.launchEapAkaTokenLogic(context, eapAkaTokenListener, defaultEapAkaSim, MSISDN, optionalHeader, extra_scopes, simSlot);
    }

    /**
     * Builds a new BiometricUtility on every call, tied to the given activity and listener.
     */
    @Override
    public BiometricUtility getBiometricUtility(Activity activity, BiometricResponseListener listener) {
        return new BiometricUtility(activity, listener);
    }

    /**
     * Returns the store from HaloDataStore.getInstance for the given context and package name.
     */
    @Override
    public HaloEncryptedSharedPrefs getHaloDataStore(Context context, String packageName) {
        return HaloDataStore.getInstance(context, packageName);
    }

    /**
     * Returns the remote config from HaloXRemoteConfigImpl.getInstance, without any project check.
     */
    @Override
    public HaloXRemoteConfig getHaloXRemoteConfig(Context context) {
        return HaloXRemoteConfigImpl.getInstance(context);
    }
}
