/*
 * Runs the push sign-in flow that begins with EAP or SNAP authentication and then tries saved
 * users. startEapSnapAuth stores the context, push data, listener and type in static fields and
 * starts the EAP/SNAP attempt with an AuthCallbackHandler in mode 0. That handler records the
 * outcome in pushData and calls restoreSavedUsers. restoreSavedUsers gathers the saved users'
 * refresh tokens into pushData and uses one of them for a token request, or opens the saved-id
 * screen when none has a refresh token.
 */
package com.att.astb.lib.authentication;

import android.content.Context;
import android.text.TextUtils;

import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.PushProcessListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.HaloCPushType;
import com.att.astb.lib.ui.PushAuthSavedIdActivity;
import com.att.astb.lib.util.LogUtil;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.HaloCHotUpdate.utils.EndpointsManager;
import com.att.halox.common.beans.AccessTokenByRTBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public abstract class PushAuthController {
    public static Context appContext;
    public static String clientId;
    public static userLogonInfo savedUser;
    public static String redirectUri;
    public static PushProcessListener listener;
    public static HaloCPushType pushType = HaloCPushType.PUSH;
    public static PushDataBean pushData;

    /**
     * Each saved user with a non-empty refresh token adds clientID:token to the list, and
     * savedUser ends as the last such user. Example: users A (no token), B (token) and C (token)
     * give two entries, and C is used for the request.
     */
    public static void restoreSavedUsers(ShapeSecurity security) {
        ArrayList<userLogonInfo> savedUsers = com.google.android.gms.dynamite.e.y0(VariableKeeper.currentClientID);
        if (savedUsers.size() > 0) {
            LogUtil.LogMe("HaloCPushAuth: Saved users retrieved - " + savedUsers.size());
            JSONArray refreshTokenList = new JSONArray();
            try {
                for (userLogonInfo u : savedUsers) {
                    if (!TextUtils.isEmpty(u.getTempRefreshTokenHolder())) {
                        savedUser = u;
                        refreshTokenList.put(u.getClientID() + ":" + u.getTempRefreshTokenHolder());
                    }
                }

                // Any error in this block is swallowed, and the gathered list may then not be
                // stored.
                if (refreshTokenList.length() > 0) {
                    pushData.setRefreshTokenList(refreshTokenList);
                }
            } catch (Exception ex) {
            }

            // startEapSnapAuth clears savedUser, so after that call it is null here when no saved
            // user has a refresh token.
            if (savedUser != null) {
                LogUtil.LogMe("HaloCPushAuth: Recent Saved user with RT - " + savedUser.getUserid());

                AccessTokenByRTBean objParam = new AccessTokenByRTBean(
                        savedUser.getTempRefreshTokenHolder(),
                        savedUser.getClientID(),
                        "",
                        "",
                        "",
                        "",
                        ""
                );
                HashMap<String, String> extraHeaderParams = new HashMap<>();
                // The request carries pushData's trID as an extra parameter.
                extraHeaderParams.put("trID", pushData.getTrId());
                objParam.buildExtraHttpPostDataParameters(extraHeaderParams);
                objParam.setRequestUrl(EndpointsManager.getRequestUrlForToken(com.google.android.material.shape.e.b_2));
                com.google.android.material.shape.e.d_2.loadAccessTokenByRefreshToken(
                        appContext,
                        objParam,
                        new androidx.cardview.widget.a(4, savedUser, security)
                );
            } else {
                LogUtil.LogMe("HaloCPushAuth: Saved users retrieved with RT - 0");
                startSavedIdScreen(security);
            }
        } else {
            LogUtil.LogMe("HaloCPushAuth: Saved users retrieved - 0");
            startSavedIdScreen(security);
        }
    }

    public static void startEapSnapAuth(Context context, PushDataBean data, PushProcessListener pushListener, HaloCPushType type, ShapeSecurity security) {
        appContext = context;
        pushData = data;
        listener = pushListener;
        pushType = type;
        savedUser = null;

        VariableKeeper.pushSMSFlow = true;
        // clientId and redirectUri are static, so an empty value in data keeps the one from an
        // earlier call.
        if (!TextUtils.isEmpty(pushData.getClientId()))
            clientId = pushData.getClientId();

        if (!TextUtils.isEmpty(pushData.getClientRedirectUri()))
            redirectUri = pushData.getClientRedirectUri();

        LogUtil.LogMe("HaloCPushAuth: Perform EAP or SNAP");
        // The handler is in mode 0, so both success and failure of this attempt continue with
        // restoreSavedUsers.
        new com.google.android.gms.iid.b(new AuthCallbackHandler(security, 0), com.google.android.material.shape.e.e_2, clientId, redirectUri, security)
                .f();
    }


    public static void startSavedIdScreen(ShapeSecurity security) {
        // Marks the saved-id token step as unsuccessful before the screen opens with the shared
        // pushData, listener and type.
        pushData.setSavedIdATSuccess(false);
        PushAuthSavedIdActivity.startActivity(appContext, pushData, listener, pushType, security);
    }
}
