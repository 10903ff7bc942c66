/*
 * Routes auth results into the login and push flows according to mode. EAP/SNAP results record
 * success and the id token in PushAuthController.pushData, then continue with restoreSavedUsers.
 * Token results go to LoginFlowController.handleLoginSuccess. Failures either report error 5003 to
 * LoginFlowController.listener or, for device auth, fall back to the login screen. The static
 * state of both controllers is read here, so their start methods must run before any of these
 * callbacks fires.
 */
package com.att.astb.lib.authentication;

import android.content.Context;

import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.util.LogUtil;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;

import org.json.JSONObject;

public final class AuthCallbackHandler implements AuthCallback, AuthHandler {
    // 0: push EAP/SNAP result, 1: device auth result, other: login result
    public final int mode;
    public final ShapeSecurity security;

    @Override
    public final void onSuccess(Token token, Context context) {
        // Mode 1 only adds a log line; every mode hands the token to handleLoginSuccess, which
        // also finishes the activity passed as context.
        switch (mode) {
            case 1:
                LogUtil.LogMe("HaloCQRCodeAuth: Device auth successful");
                LoginFlowController.handleLoginSuccess(token, context, security);
                break;
            default:
                LoginFlowController.handleLoginSuccess(token, context, security);
                break;
        }
    }

    @Override
    public final void onSuccess(AuthsvcResponse response, JSONObject eventObject, AuthProtocol authProtocol) {
        // A null response counts as a failure, so the flow still goes on to the saved users.
        if (response == null) {
            onFailed(null, eventObject, "", authProtocol);
        } else {
            LogUtil.LogMe("HaloCPushAuth: " + authProtocol + " Success");

            // Success stores the response's id token while onFailed stores an empty one, so
            // restoreSavedUsers runs with both fields set either way.
            PushAuthController.pushData.setEAPSuccess(true);
            PushAuthController.pushData.setEapIdToken(response.getId_token());
            PushAuthController.restoreSavedUsers(security);
        }
    }

    @Override
    public final void onFailed(AuthsvcError authsvcError, JSONObject eventObject, String failedEvent, AuthProtocol authProtocol) {
        LogUtil.LogMe("HaloCPushAuth: EAP or SNAP Failure");

        PushAuthController.pushData.setEAPSuccess(false);
        PushAuthController.pushData.setEapIdToken("");
        PushAuthController.restoreSavedUsers(security);
    }

    @Override
    public final void onFailed(Object reason, AuthenticationMethod authenticationMethod) {
        // Modes 0 and 2 take the default branch and end the flow with 5003. In mode 1 a reason
        // whose text is CANCEL_LOGIN_FLOW (case ignored) also ends it, while any other reason
        // falls back to the non-forced login screen. In mode 1 reason must be non-null, since its
        // text is read.
        switch (mode) {
            case 1:
                if (reason.toString().equalsIgnoreCase("CANCEL_LOGIN_FLOW")) {
                    LoginFlowController.listener.onResponse(HaloCPushStatus.FAILURE, LoginFlowController.pushType, HaloCPushAction.NONE, new SDKError("5003", "Sign in error!"));
                } else {
                    LogUtil.LogMe("HaloCQRCodeAuth: Device auth unsuccessful. Display Login screen!");
                    LoginFlowController.showLoginScreen(false, security);
                }
                break;
            default:
                LogUtil.LogMe("HaloCQRCodeAuth: Sign in error!");
                LoginFlowController.listener.onResponse(HaloCPushStatus.FAILURE, LoginFlowController.pushType, HaloCPushAction.NONE, new SDKError("5003", "Sign in error!"));
                break;
        }
    }

    public AuthCallbackHandler(ShapeSecurity security, int mode) {
        this.mode = mode;
        this.security = security;
    }
}
