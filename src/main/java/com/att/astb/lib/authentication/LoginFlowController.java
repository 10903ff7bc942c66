/*
 * Drives the QR and push sign-in flow through shared static state. startFlow records the context,
 * flow key, push data, listener and type, then picks a path. A push whose expiry G0 flags ends at
 * the PUSH expired screen. The most recent saved user with a refresh token starts a token request,
 * and otherwise the saved-id screen opens. With no saved users the flow tries device auth or shows
 * the login screen. Successful logins meet in handleLoginSuccess, which starts a BackgroundWorker
 * with the token and then opens the push sign-in screen or requests HCAS state for QR.
 */
package com.att.astb.lib.authentication;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.ui.CTNSelectionActivity;
import com.att.astb.lib.ui.DeviceAuthActivity;
import com.att.astb.lib.ui.LoginActivity;
import com.att.astb.lib.ui.LoginSavedSelectionActivity;
import com.att.astb.lib.ui.QRSignInActivity;
import com.att.astb.lib.ui.QRSignInErrorActivity;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.AccountTypes;
import com.google.firebase.messaging.t;

import java.util.ArrayList;

public abstract class LoginFlowController {
    public static Context appContext;
    public static userLogonInfo savedUser;
    public static PushProcessListener listener;
    /**
     * Defaults to QR until startFlow sets it; PUSH switches on the expiry check and opens the
     * sign-in screen directly.
     */
    public static HaloCPushType pushType = HaloCPushType.QR;
    public static String flowKey;
    public static PushDataBean pushData;

    /**
     * authToken may be null; then nothing is recorded, but an Activity context is still finished.
     */
    public static void handleLoginSuccess(Token authToken, Context context, ShapeSecurity security) {
        if (authToken != null) {
            LogUtil.LogMe("HaloCQRCodeAuth: Login success. Use AT from logged in user!");

            // The worker is skipped when there is no user id or token value, but the fields below
            // are still copied from the token, possibly as empty or null.
            if (!TextUtils.isEmpty(authToken.getUserId()) && authToken.getTokenValue() != null)
                new BackgroundWorker(authToken, 1).execute(new Void[0]);

            // The pushData writes below need startFlow to have run, because startFlow is what
            // makes pushData non-null.
            pushData.setUserId(authToken.getUserId());
            pushData.setSavedIdATSuccess(true);
            pushData.setAccessToken(authToken.getTokenValue());
            pushData.setIdToken(authToken.getId_token());
            // For PUSH the sign-in screen opens with the current pushData, or the 5002 error
            // screen when G0 is true for its expiry. Any other type fetches the payload through
            // invokeHcasState, whose callback opens the screen.
            if (pushType == HaloCPushType.PUSH) {
                if (com.google.android.gms.dynamite.e.G0(pushData.getPushExp())) {
                    com.google.android.material.shape.e.t(pushData.getTrId(), "", "PUSH_EXPIRATION", pushData.getUserId(), "5002",
                            "PUSH expired", "SDK_FAILURE", pushData.getAuthReqId());
                    QRSignInErrorActivity.startQRSignInErrorActivity(appContext, pushData, listener, pushType,
                            HaloCPushAction.NONE, "5002", "PUSH expired");
                } else {
                    QRSignInActivity.startQRSignInActivity(appContext, pushData, listener, pushType, security);
                }
            } else {
                invokeHcasState(security);
            }
        }

        try {
            // The calling screen is finished even when authToken is null, and a failure while
            // finishing is only logged.
            if (context instanceof Activity)
                ((Activity) context).finish();

        } catch (Exception ex) {
            androidx.core.provider.a.x(ex, new StringBuilder("HaloCQRCodeAuth: Error while finishing activity - "));
        }
    }

    public static void handleSavedUsers(userLogonInfo recentSavedUser, ArrayList savedUsers, ShapeSecurity security) {
        // More than one saved user opens the chooser. Zero or one uses recentSavedUser, which must
        // then be non-null, and forces login for its id with the dummy domain removed.
        if (savedUsers.size() > 1) {
            LogUtil.LogMe("HaloCQRCodeAuth: More than one saved users. Display SavedId screen!");
            LoginSavedSelectionActivity.startFromAppContext(new HcasStateCallback(security, 1),
                    false, security);
        } else {
            LogUtil.LogMe("HaloCQRCodeAuth: Only onw saved id. Display StepUp screen!");
            VariableKeeper.userID = AccountTypes.removeDummyUserIdDomain(recentSavedUser.getUserid());
            showLoginScreen(true, security);
        }
    }

    public static void startFlow(Context context, String flow_key, PushDataBean data, PushProcessListener pushListener,
                                 HaloCPushType type, ShapeSecurity security) {
        appContext = context;
        flowKey = flow_key;

        pushData = data;
        // A null data is replaced with an empty bean so later setters and callbacks don't hit
        // null.
        if (pushData == null) pushData = new PushDataBean();

        listener = pushListener;
        pushType = type;
        // Cleared on each run so a user from an earlier flow is not reused.
        savedUser = null;

        VariableKeeper.isForceLoginUser = false;
        VariableKeeper.qrPushFlow = true;

        // The push expiry check runs before the saved-user lookup, so a push flagged here never
        // starts a token request.
        if (pushType == HaloCPushType.PUSH && com.google.android.gms.dynamite.e.G0(pushData.getPushExp())) {
            com.google.android.material.shape.e.t(pushData.getTrId(), "", "PUSH_EXPIRATION", "", "5002",
                    "PUSH expired", "SDK_FAILURE", pushData.getAuthReqId());
            QRSignInErrorActivity.startQRSignInErrorActivity(appContext, pushData, listener, pushType,
                    HaloCPushAction.NONE, "5002", "PUSH expired");
        } else {
            ArrayList<userLogonInfo> savedUsers = com.google.android.gms.dynamite.e.y0(VariableKeeper.currentClientID);
            if (savedUsers.size() > 0) {
                LogUtil.LogMe("HaloCQRCodeAuth: Saved users retrieved - " + savedUsers.size());
                // The last list entry is taken as the most recent user, and only that entry is
                // checked for a refresh token. An older user who has a token still leads to the
                // chooser when the last one has none.
                savedUser = savedUsers.get(savedUsers.size() - 1);
                if (savedUser != null && !TextUtils.isEmpty(savedUser.getTempRefreshTokenHolder())) {
                    pushData.setUserId(savedUser.getUserid());
                    userLogonInfo u = savedUser;
                    LogUtil.LogMe("HaloCQRCodeAuth: Recent Saved user with RT - " + u.getUserid());

                    AccessTokenByRTBean objParam = new AccessTokenByRTBean(
                            u.getTempRefreshTokenHolder(),
                            u.getClientID(),
                            "",
                            "",
                            "",
                            "",
                            ""
                    );
                    objParam.setRequestUrl(EndpointsManager.getRequestUrlForToken(com.google.android.material.shape.e.b_2));
                    // The callback object is built from this user, security and the whole saved
                    // list.
                    com.google.android.material.shape.e.d_2.loadAccessTokenByRefreshToken(
                            appContext,
                            objParam,
                            new com.google.android.gms.gcm.e(u, security, savedUsers, 26, 0)
                    );
                } else {
                    LogUtil.LogMe("HaloCQRCodeAuth: Last logged in user doesn't have RT. Display multi saved id screen!");
                    LoginSavedSelectionActivity.startFromAppContext(new HcasStateCallback(security, 1),
                            false, security);
                }
            } else {
                if ((com.google.android.material.shape.e.e_2.contains(AuthenticationMethod.EAP_AUTH) || com.google.android.material.shape.e.e_2.contains(AuthenticationMethod.SNAP)) && com.google.android.gms.dynamite.e.I()) {
                    LogUtil.LogMe("HaloCQRCodeAuth: No Saved users retrieved. Try Device Auth first!");
                    ArrayList simInfoList = com.google.android.gms.common.wrappers.a.r(com.google.android.material.shape.e.b_2);
                    LogUtil.LogMe("HaloCQRCodeAuth: Eligible ATT Sims for DeviceAuth count - " + simInfoList.size());
                    // Example: one eligible SIM, or EAP_AUTH missing from e_2, goes straight to
                    // DeviceAuthActivity with handler mode 1. Two or more SIMs with EAP_AUTH
                    // present open CTN selection first, with HcasStateCallback mode 0.
                    if (simInfoList.size() < 2 || !com.google.android.material.shape.e.e_2.contains(AuthenticationMethod.EAP_AUTH)) {
                        DeviceAuthActivity.startFromAppContext(new AuthCallbackHandler(security,1), false,
                                false, null, null,
                                null, null, null,
                                null, security, "/halocsdk/virtual/login/signinrequest");
                    } else {
                        CTNSelectionActivity.startFromAppContext(new HcasStateCallback(security,0), security,
                                "/halocsdk/virtual/login/signinrequest");
                    }
                } else {
                    LogUtil.LogMe("HaloCQRCodeAuth: No Saved users retrieved. Display Login screen!");
                    showLoginScreen(false, security);
                }
            }
        }

    }

    public static void showLoginScreen(boolean isForceLogin, ShapeSecurity security) {
        // Handler mode 2 sends a completed login to handleLoginSuccess and reports any failure as
        // 5003 on the listener.
        LoginActivity.startMe(appContext, new AuthCallbackHandler(security,2), false,
                false, isForceLogin, false,
                false, false, false,
                null, true, LoginFlowController.pushData,security);
    }

    public static void invokeHcasState(ShapeSecurity security) {
        // The state request reports to HcasStateCallback mode 2 and carries flowKey and pushData,
        // so both must already be set.
        String requestUrlForHcasState = EndpointsManager.getRequestUrlForHcasState(appContext);
        LogUtil.LogMe("HaloCHttpProviderhcasStateRequest Url: " + requestUrlForHcasState);
        com.google.android.gms.common.wrappers.a.b0(new t(requestUrlForHcasState,
                new HcasStateCallback(security, 2),
                flowKey,
                pushData,
                5));
    }
}
