/*
 * Handles results from the CTN selection, saved-id and login screens and from the HCAS state
 * request in the QR and push sign-in flow. Token results continue through
 * LoginFlowController.handleLoginSuccess, which for QR calls invokeHcasState; that request reports
 * back to onSuccess(String) or onFailed(Object) here. A successful state response is parsed into
 * LoginFlowController.pushData and opens the QR sign-in screen. A failed one is logged and opens
 * the QR sign-in error screen with a fresh pushData.
 */
package com.att.astb.lib.authentication;

import android.content.Context;

import com.att.astb.lib.comm.util.beans.PushDataBean;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.handler.HttpResponseListener;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.constants.HaloCPushAction;
import com.att.astb.lib.constants.HaloCPushStatus;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.ui.QRSignInActivity;
import com.att.astb.lib.ui.QRSignInErrorActivity;
import com.att.astb.lib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class HcasStateCallback implements AuthHandler, HttpResponseListener {
    public final int mode;
    public final ShapeSecurity security;

    @Override
    public final void onSuccess(Token token, Context context) {
        switch (mode) {
            case 0:
                LogUtil.LogMe("HaloCQRCodeAuth: Device auth successful");
                LoginFlowController.handleLoginSuccess(token, context, security);
                break;
            default:
                LoginFlowController.handleLoginSuccess(token, context, security);
                break;
        }
    }

    @Override
    public final void onFailed(Object reason, AuthenticationMethod authenticationMethod) {
        // Mode 0 behaves like AuthCallbackHandler mode 1: a CANCEL_LOGIN_FLOW reason (case
        // ignored) reports 5003, and any other reason falls back to the login screen. Modes 1 and
        // 2 report 5003 for every reason.
        switch (mode) {
            case 0:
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

    @Override
    public final void onSuccess(String str) {
        LogUtil.LogMe("HaloCQRCodeAuth: invokeHcasStateAPI Success: " + str);

        // An empty bean replaces a null pushData so the setters below can't fail on it.
        if (LoginFlowController.pushData == null)
            LoginFlowController.pushData = new PushDataBean();
        // The trId logged here is the value from before this response is parsed.
        com.google.android.material.shape.e.t(LoginFlowController.pushData.getTrId(), "", "QR_HCASSTATE", "", "", "", "SDK_SUCCESS", "");

        try {

            // Only this parse can throw JSONException; optString returns an empty string for a
            // missing key, so absent fields are stored as empty strings.
            JSONObject jsonObject = new JSONObject(str);
            LoginFlowController.pushData.setVerificationUriComplete(jsonObject.optString("verification_uri_complete"));
            LoginFlowController.pushData.setDenyUri(jsonObject.optString("deny_uri"));
            LoginFlowController.pushData.setAuthReqId(jsonObject.optString("auth_req_id"));
            LoginFlowController.pushData.setFlowType(jsonObject.optString("flow_type"));
            LoginFlowController.pushData.setContext(jsonObject.optString("context"));
            LoginFlowController.pushData.setPushExp(jsonObject.optString("push_exp"));
            LoginFlowController.pushData.setState(jsonObject.optString("state"));

            String language = jsonObject.optString("lang");
            // Both sp and es map to es; any other value, including a missing lang, becomes en.
            if (language.equalsIgnoreCase("sp") || language.equalsIgnoreCase("es"))
                LoginFlowController.pushData.setLang("es");
            else
                LoginFlowController.pushData.setLang("en");

            // The trid from this response replaces the earlier one before the sign-in screen
            // opens.
            LoginFlowController.pushData.setTrId(jsonObject.optString("trid"));
            LoginFlowController.pushData.setDeviceOS(jsonObject.optString("device_info_OS"));

            // The screen gets the shared pushData, listener and pushType, so startFlow must have
            // set them.
            QRSignInActivity.startQRSignInActivity(LoginFlowController.appContext, LoginFlowController.pushData, LoginFlowController.listener, LoginFlowController.pushType, security);

        } catch (JSONException e) {
            LoginFlowController.listener.onResponse(HaloCPushStatus.FAILURE, LoginFlowController.pushType, HaloCPushAction.NONE, new SDKError("5003", "Retrieving payload from HCAS State API response failed!"));
        }
    }

    @Override
    public final void onFailed(Object obj) {
        // These keep their defaults if parsing fails partway. Example: a body that is not JSON
        // makes new JSONObject throw, the outer catch swallows it, and the event is logged with
        // code 500, its f.i description and an empty trId. A null obj fails at its first toString
        // with the same result.
        String trId = "";
        String description = "";
        String challengeCode = "";

        try {
            challengeCode = "500";
            description = androidx.work.impl.model.f.i(challengeCode);
            LogUtil.LogMe("HaloCQRCodeAuth: invokeHcasStateAPI failure - " + obj.toString());
            // A body containing ERROR--> is not parsed and gets code 600. Otherwise challengeCode
            // takes error and description takes error_description.
            if (obj.toString().contains("ERROR-->")) {
                challengeCode = "600";
                description = androidx.work.impl.model.f.i(challengeCode);
            } else {
                // A JSON body without an error key leaves challengeCode empty.
                JSONObject failureJsonObject = new JSONObject(obj.toString());
                challengeCode = failureJsonObject.optString("error");
                description = failureJsonObject.optString("error_description");
                try {
                    trId = failureJsonObject.optString("trid");
                } catch (Exception e) {
                }
            }
        } catch (Exception ex) {
        }

        com.google.android.material.shape.e.t(trId, "", "QR_HCASSTATE", "", challengeCode, description, "SDK_FAILURE", "");

        // pushData is replaced rather than cleared, so fields from the earlier flow are not passed
        // to the error screen; it carries only an empty user id and type and English.
        LoginFlowController.pushData = new PushDataBean();
        LoginFlowController.pushData.setUserId("");
        LoginFlowController.pushData.setUserType("");
        LoginFlowController.pushData.setLang("en");
        // The message shown is description, taken from the error_description field or from the 500/600 lookup.
        QRSignInErrorActivity.startQRSignInErrorActivity(LoginFlowController.appContext, LoginFlowController.pushData, LoginFlowController.listener, LoginFlowController.pushType, HaloCPushAction.NONE, "5003", description);
    }

    public HcasStateCallback(ShapeSecurity security, int i) {
        this.mode = i;
        this.security = security;
    }
}
