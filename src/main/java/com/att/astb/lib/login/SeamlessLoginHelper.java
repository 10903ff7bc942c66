/*
 * Signs a saved user in with a refresh token and records login metrics. loginWithRefreshToken
 * needs a non-empty refresh token and client id; it then builds an AccessTokenByRTBean, points it
 * at the token endpoint and hands it, with a listener and headers derived from ShapeSecurity, to
 * the OAuthContext held in e.d_2, which reports back through that listener. Without a token or
 * client id it closes any dialog and either shows the re-login screen or reports error 201.9. The
 * constructor's five label strings are the metrics fields that trackLoginSubmit sends.
 */
package com.att.astb.lib.login;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.impl.model.f;

import com.att.astb.lib.authentication.AuthHandler;
import com.att.astb.lib.comm.util.beans.SDKDeliveryBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.astb.lib.ui.BaseActivity;
import com.att.astb.lib.ui.LoginUI;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.AccountTypes;
import com.att.halox.common.oauth.OAuthContext;

import java.util.Map;

public final class SeamlessLoginHelper {

    /**
     * Static, so it is shared by all helpers. It gets the new token of a sign-in and is passed to
     * the re-login screen.
     */
    public static AuthHandler authHandler;
    public final String actionName;
    /**
     * Set from outside after construction; dismissDialog acts only when both activity and dialog
     * are non-null, so it does nothing while either is still null.
     */
    public BaseActivity activity = null;
    public final String loginPath;
    public final Context context;
    public final String overviewPath;
    /**
     * errorCode and errorMessage are filled only by the hidden-UI failure path of
     * loginWithRefreshToken.
     */
    public String errorCode;
    public String errorMessage;
    public String helpUrl;
    public Dialog dialog = null;
    public final String flowName;
    public final String pageName;
    public String refreshHint;
    public Token token = null;
    public SDKDeliveryBean deliveryBean = null;

    /**
     * context is the one passed to loadAccessTokenByRefreshToken; the five strings are read only
     * by trackLoginSubmit, which sends loginPath, pageName, flowName, overviewPath and actionName
     * among its event fields.
     */
    public SeamlessLoginHelper(Context context, String flowName, String actionName, String overviewPath, String loginPath, String pageName) {

        this.context = context;

        this.flowName = flowName;

        this.actionName = actionName;

        this.overviewPath = overviewPath;

        this.loginPath = loginPath;

        this.pageName = pageName;

    }

    /**
     * Static and given a helper so it can read that helper's labels; the account type comes from
     * AccountTypes applied to userId, converted by getAdobeAccountType, and is sent with fixed
     * values such as formResponse and Common_Login_Submit.
     */
    public static void trackLoginSubmit(SeamlessLoginHelper helper, String userId) {

        String adobeAccountType = AccountTypes.getAdobeAccountType(AccountTypes.getAccountTypeByUserIdDomain(userId));

        SSAFMetricsProvider.getInstance().eventTrackingSeamless(helper.loginPath, helper.pageName, com.google.android.gms.dynamite.e.u0().toString(), "IPW", helper.flowName, "formResponse", "Common_Login_Submit", helper.overviewPath, helper.actionName, "Body", true, "0", 1, 1, userId, "", "Native", adobeAccountType, 0, 0);

    }

    public void loginWithRefreshToken(String atandUserid, final String clientId, String refreshToken, boolean isUIVisible, ShapeSecurity shapeSecurity) {
        // Both refresh token and client id must be non-null and non-empty; for example a refresh
        // token of "" skips the request and goes to the fallback branch.
        if (null != refreshToken && !refreshToken.isEmpty() && null != clientId && !clientId.isEmpty()) {
            AccessTokenByRTBean accessTokenByRTBean = new AccessTokenByRTBean(refreshToken, clientId, "", "", "", "", "");
            // The bean goes through e.F only when VariableKeeper.trId is non-empty, and this
            // happens before the request URL is set.
            if (!TextUtils.isEmpty(VariableKeeper.trId)) {
                com.google.android.gms.dynamite.e.F(accessTokenByRTBean);
            }
            accessTokenByRTBean.setRequestUrl(EndpointsManager.getRequestUrlForToken(com.google.android.material.shape.e.b_2));
            OAuthContext oAuthContext = com.google.android.material.shape.e.d_2;
            // The listener receives this helper plus the client id, user id, ShapeSecurity and UI
            // flag, so its handling of the response can use all of them.
            androidx.browser.customtabs.a tokenListener = new androidx.browser.customtabs.a(this, clientId, atandUserid, shapeSecurity, isUIVisible);
            Map shapeHeaders = com.google.android.gms.dynamite.e.K(shapeSecurity);
            oAuthContext.loadAccessTokenByRefreshToken(context, accessTokenByRTBean, tokenListener, shapeHeaders);
        } else {
            // Any shown dialog is closed before either fallback runs.
            dismissDialog();
            if (isUIVisible) {
                // With the UI visible the user goes to the re-login screen, which is handed the
                // static authHandler; it may still be null if nothing has set it.
                LoginUI.showReLoginScreenAfterIdSelection(atandUserid, com.google.android.material.shape.e.b_2, true, shapeSecurity, authHandler);
            } else {
                dismissDialog();
                // Hidden UI: no screen is shown; code 201.9 is reported, then a
                // USER_NOT_FOUND_ERROR event carrying the user id is sent.
                errorCode = "201.9";
                errorMessage = f.o(errorCode);
                com.google.android.gms.dynamite.e.a0(errorCode, errorMessage);
                com.google.android.material.shape.e.t("", "", "USER_NOT_FOUND_ERROR", atandUserid, errorCode, f.i(errorCode), "SDK_FAILURE", "");
            }
        }
    }

    /**
     * This method dismisses dialog safely.
     */
    public void dismissDialog() {
        if (activity != null && dialog != null) {
            com.google.android.gms.dynamite.e.x(activity, dialog);
        }
    }
}
