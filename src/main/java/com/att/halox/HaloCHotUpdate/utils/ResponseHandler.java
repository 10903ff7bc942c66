/*
 * Routes each string response body to the parser and callback for one request type, chosen by the
 * kind fixed at construction. responseMe is the only entry point. It switches on kind, and every
 * branch returns once the body is handled. Most branches log the body, parse it with org.json, and
 * call a success or failure method on a listener. That listener comes from casting holder to the
 * type the branch expects and reading one of its fields. Kind 1 writes into HttpResourceProvider
 * instead, and kind 2 hands the body to parseUserRegistrationResponse.
 */
package com.att.halox.HaloCHotUpdate.utils;

import android.text.TextUtils;

import androidx.work.impl.model.l;

import com.att.astb.lib.services.ExtraHeaders;
import com.att.astb.lib.services.RequestLogger;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.ConsentCheckResponse;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.RegisterationPolicyException;
import com.att.halox.common.beans.RegistrationUserDetails;
import com.att.halox.common.beans.SecretKeyResponseBean;
import com.att.halox.common.beans.SelfApprovalResponseBean;
import com.att.halox.common.beans.SnapApiResponseBean;
import com.att.halox.common.beans.VerifiIdentityError;
import com.att.halox.common.beans.VerifiIdentityResponse;
import com.att.halox.common.core.ConsentInfoResponseListener;
import com.att.halox.common.core.ConsentPermissionResponseListener;
import com.att.halox.common.core.ConsentedAppResponseListener;
import com.att.halox.common.core.FNChangePasswordListener;
import com.att.halox.common.core.FNOTPListener;
import com.att.halox.common.core.ForgotPasswordListener;
import com.att.halox.common.core.JwksPublicKeyResponseListener;
import com.att.halox.common.core.MKeChangePasswordListener;
import com.att.halox.common.core.PendingPushListener;
import com.att.halox.common.core.RegisterSFDeviceListener;
import com.att.halox.common.core.RemoveConsentResponseListener;
import com.att.halox.common.core.SecretKeyListener;
import com.att.halox.common.core.SelfApprovalPollingListener;
import com.att.halox.common.core.SelfApprovalPushListener;
import com.att.halox.common.core.SnapApiListener;
import com.att.halox.common.core.UpdateInfoApiListener;
import com.att.halox.common.core.UpdatePinMKListener;
import com.att.halox.common.core.UserRegistrationListener;
import com.att.halox.common.core.VerifiIdentityListener;
import com.att.halox.common.core.WebViewResponseListener;
import com.google.android.gms.internal.measurement.s4;
import com.google.firebase.messaging.t;
import com.mycomm.YesHttp.core.ResponseListener;
import com.mycomm.YesHttp.core.YesHttpError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava3.e;

/**
 * Dispatches a string HTTP response to the listener reachable through {@code holder};
 * {@code kind} selects which request the response belongs to.
 */
public final class ResponseHandler extends ResponseListener {
    /**
     * Selects the branch in responseMe. Values 0 to 27 have their own cases, and any other value
     * falls to the default JWKS branch. The holder's runtime type must match what that branch
     * casts to, or a ClassCastException is thrown.
     */
    public final int kind;
    /**
     * Carries the callback, and for some kinds the request payload too; its expected type depends
     * on kind. Kinds 18 and 26 expect the listener itself, while kind 21 and the default expect an
     * ExtraHeaders.
     */
    public final Object holder;

    /**
     * Stores both values without checking them, so a mismatch between holder and kind only shows
     * up when responseMe runs.
     */
    public ResponseHandler(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * Validates in a fixed order: JSON parse, presence of status, status equal to SUCCESS,
     * presence of data. Each failed step builds a RegisterationPolicyException, reports it and
     * returns, so at most one callback is made. The listener is re-read from the holder at every
     * check, and a null listener means the outcome is only logged. For example,
     * {"status":"SUCCESS","data":{"accessID":"x"}} yields details with accessID x and mkid_GUID
     * null.
     */
    private void parseUserRegistrationResponse(String str) {
        Object object = this.holder;
        // Declared outside the try so the later steps can use it; the parse catch returns, so
        // jsonObject is non-null past that point.
        JSONObject jsonObject = null;
        HaloXCommonCore.yeslog.e("the response on userRegistration.responseMe=====>:" + str);
        try {
            jsonObject = new JSONObject(str);
        } catch (JSONException ex) {
            HaloXCommonCore.yeslog.e("invalid json format response in userRegistration.responseMe=====>:" + ex.getMessage());
            if(((UserRegistrationListener) ((e) object).c_2) != null){
                ((UserRegistrationListener) ((e) object).c_2).onFailed(new RegisterationPolicyException(null, "invalid json format response in userRegistration.responseMe=====>:" + ex.getMessage(), null, null));
            }
            return;
        }
        // has() only tests that the key exists; the status value itself is read inside the next
        // try, where a bad type is caught.
        if(!jsonObject.has("status")){
            HaloXCommonCore.yeslog.e("invalid status in response ! status is null!");
            if(((UserRegistrationListener) ((e) object).c_2) != null){
                ((UserRegistrationListener) ((e) object).c_2).onFailed(new RegisterationPolicyException(null, "invalid status in response ! status is not exist!", null, null));
            }
            return;
        }
        try {
            String status = jsonObject.getString("status");
            // The comparison is exact and case-sensitive, so "success" or "Success" is treated as
            // a failed status.
            if(!"SUCCESS".equals(status)){
                HaloXCommonCore.yeslog.e("invalid status in response ! status is :!" + status);
                // A non-SUCCESS response must carry requestError with code and message. If any of
                // these is missing, the JSONException goes to the outer catch, which reports
                // "exception in getting json property" instead of the server's code.
                JSONObject requestError = jsonObject.getJSONObject("requestError");
                String code = requestError.getString("code");
                String message = requestError.getString("message");
                if(((UserRegistrationListener) ((e) object).c_2) != null){
                    ((UserRegistrationListener) ((e) object).c_2).onFailed(new RegisterationPolicyException(code, message, null, null));
                }
                return;
            }
            if(!jsonObject.has("data")){
                HaloXCommonCore.yeslog.e("invalid data in response ! data is null!");
                if(((UserRegistrationListener) ((e) object).c_2) != null){
                    ((UserRegistrationListener) ((e) object).c_2).onFailed(new RegisterationPolicyException(null, "invalid data in response ! data is null!", null, null));
                }
                return;
            }
            // data must be a JSON object; a string or array here throws and ends in the outer
            // catch.
            JSONObject jData = jsonObject.getJSONObject("data");
            String accessID = null;
            String mkid_GUID = null;
            // Both data fields are optional and stay null when absent, so onSuccess can receive a
            // details object with null members.
            if(jData.has("accessID")){
                accessID = jData.getString("accessID");
            }
            if(jData.has("mkid_GUID")){
                mkid_GUID = jData.getString("mkid_GUID");
            }
            if(((UserRegistrationListener) ((e) object).c_2) != null){
                ((UserRegistrationListener) ((e) object).c_2).onSuccess(new RegistrationUserDetails(accessID, mkid_GUID));
            }
        }catch (JSONException ex){
            // Covers any missing or mistyped property in the status, requestError and data steps,
            // and reports it as a failure with the exception message.
            HaloXCommonCore.yeslog.e("exception in getting json property:" + ex.getMessage());
            if(((UserRegistrationListener) ((e) object).c_2) != null){
                ((UserRegistrationListener) ((e) object).c_2).onFailed(new RegisterationPolicyException(null, "exception in getting json property:" + ex.getMessage(), null, null));
            }
        }
    }

    /**
     * Reads kind and holder into locals and dispatches on kind; each case casts holder to its own
     * expected type.
     */
    @Override
    public final void responseMe(String str) {
        int i = this.kind;
        Object obj = this.holder;
        switch (i) {
            case 0:
                // Logs through HttpResourceProvider's logger and passes the raw body to the
                // listener without parsing it.
                RequestLogger.log("the responseMe:", str, HttpResourceProvider.yeslog);
                ((ServiceInfoListener) ((t) obj).d_2).onResponse(str);
                return;
            case 1:
                RequestLogger.log("the responseMe:", str, HttpResourceProvider.yeslog);
                RemoteJsonRequest request = (RemoteJsonRequest) obj;
                try {
                    // The last access timestamp for request.target is updated only after
                    // processing succeeds. Any exception, including a JSON parse error, falls back
                    // to the local copy for the same target, so the timestamp is left unchanged on
                    // failure.
                    HttpResourceProvider.processRemoteJson(new JSONObject(str), request.target, false);
                    HttpResourceProvider.updateLastAcessTimeStamp(request.target);
                    return;
                } catch (Exception e) {
                    HttpResourceProvider.yeslog.e("Exception " + e.getMessage());
                    HttpResourceProvider.populateJsonFromLocalCopy(request.target);
                    return;
                }
            case 2:
                // Kinds 2 and 3 apply the same validation order but read the listener from
                // different holder types.
                parseUserRegistrationResponse(str);
                return;
            case 3: {

                // Mirrors parseUserRegistrationResponse, with the listener read from another
                // holder type. A non-SUCCESS status is reported with the status text itself
                // instead of requestError, so requestError need not be present. For example,
                // {"status":"FAILED"} yields a null code and the message "invalid status in
                // response ! status is :!FAILED".
                Object object = this.holder;
                JSONObject jsonObject = null;
                HaloXCommonCore.yeslog.e("the response on userRegistration.responseMe=====>:" + str);
                try {
                    jsonObject = new JSONObject(str);
                } catch (JSONException e) {
                    HaloXCommonCore.yeslog.e("invalid json format response in userRegistration.responseMe=====>:" + e.getMessage());
                    // The listener is cached in a local for the parse-failure and missing-status
                    // paths; the later paths re-read it from the holder.
                    UserRegistrationListener userRegistrationListener = ((UserRegistrationListener) ((androidx.work.impl.model.c) object).c_2);
                    if(userRegistrationListener != null){
                        userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid json format response in userRegistration.responseMe=====>:" + e.getMessage(), null, null));
                    }
                    return;
                }
                if(!jsonObject.has("status")){
                    HaloXCommonCore.yeslog.e("invalid status in response ! status is null!");
                    UserRegistrationListener userRegistrationListener = ((UserRegistrationListener) ((androidx.work.impl.model.c) object).c_2);
                    if(userRegistrationListener != null){
                        userRegistrationListener.onFailed(new RegisterationPolicyException(null, "invalid status in response ! status is not exist!", null, null));
                    }
                    return;
                }
                try {
                    String status = jsonObject.getString("status");
                    if(!"SUCCESS".equals(status)){
                        HaloXCommonCore.yeslog.e("invalid status in response ! status is :!" + status);
                        if(((UserRegistrationListener) ((androidx.work.impl.model.c) object).c_2) != null){
                            ((UserRegistrationListener) ((androidx.work.impl.model.c) object).c_2).onFailed(new RegisterationPolicyException(null, "invalid status in response ! status is :!" + status, null, null));
                        }
                        return;
                    }else{
                        if(!jsonObject.has("data")){
                            HaloXCommonCore.yeslog.e("invalid data in response ! data is null!");
                            if(((UserRegistrationListener) ((androidx.work.impl.model.c) object).c_2) != null){
                                ((UserRegistrationListener) ((androidx.work.impl.model.c) object).c_2).onFailed(new RegisterationPolicyException(null, "invalid data in response ! data is null!", null, null));
                            }
                            return;
                        }
                        // As in kind 2, data must be an object, while accessID and mkid_GUID may
                        // each be absent and stay null.
                        JSONObject jData = jsonObject.getJSONObject("data");
                        String accessID = null;
                        String mkid_GUID = null;
                        if(jData.has("accessID")){
                            accessID = jData.getString("accessID");
                        }
                        if(jData.has("mkid_GUID")){
                            mkid_GUID = jData.getString("mkid_GUID");
                        }
                        if(((UserRegistrationListener) ((androidx.work.impl.model.c) object).c_2) != null){
                            ((UserRegistrationListener) ((androidx.work.impl.model.c) object).c_2).onSuccess(new RegistrationUserDetails(accessID, mkid_GUID));
                        }
                    }
                }catch (JSONException e){
                    HaloXCommonCore.yeslog.e("exception in getting json property:" + e.getMessage());
                }

                return;
            }
            case 4:
                RequestLogger.log("the response in UpdatePin>>>:", str, HaloXCommonCore.yeslog);
                ((com.att.halox.common.core.FNUpdatePinListener) ((androidx.work.impl.model.e) obj).c_2).onSuccess();
                return;
            case 5:
                try {

                    // onSuccess is called only when status exists and equals SUCCESS exactly.
                    // Other statuses, a missing status and parse errors make no callback. The body
                    // is logged after the parse attempt whatever its outcome.
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.has("status")) {
                        HaloXCommonCore.yeslog.e("The response status is:" + jsonObject.getString("status"));
                        if(jsonObject.getString("status").equals("SUCCESS"))
                            ((UpdatePinMKListener) ((l) obj).c_2).onSuccess();
                    }


                } catch (JSONException e) {
                    HaloXCommonCore.yeslog.e("Response has JSON Exception"+ e);
                }
                RequestLogger.log("the response in UpdatePin>>>:", str, HaloXCommonCore.yeslog);
                return;
            case 6: {

                final Object object_ = this.holder;
                JSONObject jsonObject = null;
                // The raw body is logged before parsing.
                RequestLogger.log("the response in CredentialVerifiIdentity>>>:", str, HaloXCommonCore.yeslog);
                try {
                    jsonObject = new JSONObject(str);

                } catch (JSONException e) {
                    HaloXCommonCore.yeslog.e("the JSONException in CredentialVerifiIdentity>>>:"+e.getMessage());
                    final VerifiIdentityListener verifiIdentityListener = (VerifiIdentityListener) ((androidx.cardview.widget.a) object_).c_2;
                    if(verifiIdentityListener != null){
                        verifiIdentityListener.onError(new VerifiIdentityError("error is:"+e.getMessage()));
                    }
                    return;
                }
                // code and message are both optional, so any JSON object reaches onResponse. For
                // example, {} gives both fields null, and {"code":"200"} gives code 200 and a null
                // message.
                String code = null;
                String message = null;
                try {
                    if(jsonObject.has("code")){
                        code = jsonObject.getString("code");
                    }
                    if(jsonObject.has("message")){
                        message = jsonObject.getString("message");
                    }
                }catch (JSONException e){
                    // The "errorA" prefix separates field-read failures from parse failures
                    // ("error is:") in the text the listener receives.
                    HaloXCommonCore.yeslog.e("the JSONExceptionx in CredentialVerifiIdentity>>>:"+e.getMessage());
                    final VerifiIdentityListener verifiIdentityListener = (VerifiIdentityListener) ((androidx.cardview.widget.a) object_).c_2;
                    if(verifiIdentityListener != null){
                        verifiIdentityListener.onError(new VerifiIdentityError("errorA is:"+e.getMessage()));
                    }
                    return;
                }
                VerifiIdentityResponse verifiIdentityResponse = new VerifiIdentityResponse();
                verifiIdentityResponse.setCode(code);
                verifiIdentityResponse.setMessage(message);
                final VerifiIdentityListener verifiIdentityListener = (VerifiIdentityListener) ((androidx.cardview.widget.a) object_).c_2;
                if(verifiIdentityListener != null){
                    verifiIdentityListener.onResponse(verifiIdentityResponse);
                }
                return;
            }
            case 7:
                // Kinds 7 and 8 only log the body; holder is not touched.
                RequestLogger.log("the response in Logout>>>:", str, HaloXCommonCore.yeslog);
                return;
            case 8:
                RequestLogger.log("the response in Logout>>>:", str, HaloXCommonCore.yeslog);
                return;
            case 9:
                RequestLogger.log("ChangePasswordMKHaloE.responseMe:", str, HaloXCommonCore.yeslog);
                try {
                    JSONObject json = new JSONObject(str);
                    // status is required; if it is missing, getString throws and the catch only
                    // logs it. The value is lowercased before the check, so SUCCESS, Success and
                    // success all call onSuccess with the original string, and anything else
                    // returns with no callback.
                    String status = json.getString("status");
                    if (status.toLowerCase().equals("success")) {
                        ((MKeChangePasswordListener) ((s4) obj).c).onSuccess(status);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    HaloXCommonCore.yeslog.h("ChangePasswordMKHaloE caught JSONException : " + e.getMessage());
                    return;
                }
            case 10:
                RequestLogger.log("responseMe in sendFNOTP :", str, HaloXCommonCore.yeslog);
                // Kinds 10 to 12 treat delivery as success without parsing. Each null-checks its
                // listener, so a null listener leaves only the log entry.
                final FNOTPListener fNOTPListener = (FNOTPListener) ((e) obj).c_2;
                if (fNOTPListener != null) {
                    fNOTPListener.onSuccess();
                    return;
                }
                return;
            case 11:
                RequestLogger.log("responseMe in ForgetPwdFNApplyChange :", str, HaloXCommonCore.yeslog);
                final ForgotPasswordListener forgotPasswordListener = (ForgotPasswordListener) ((androidx.work.impl.model.c) obj).c_2;
                if (forgotPasswordListener != null) {
                    forgotPasswordListener.onSuccess();
                    return;
                }
                return;
            case 12:
                RequestLogger.log("responseMe in ChangePasswordFirstNet :", str, HaloXCommonCore.yeslog);
                final FNChangePasswordListener fNChangePasswordListener = (FNChangePasswordListener) ((androidx.work.impl.model.e) obj).c_2;
                if (fNChangePasswordListener != null) {
                    fNChangePasswordListener.onSuccess();
                    return;
                }
                return;
            // Kinds 13 and 14 ignore the response completely, without even logging it.
            case 13:
            case 14:

                return;
            case 15:
                RequestLogger.log(">>> response of doUniversalEventLogging: ", str, HaloXCommonCore.yeslog);
                try {
                    // Parses only to test that the body is valid JSON; the object is discarded,
                    // and a parse failure logs the body again under a different prefix.
                    new JSONObject(str);
                    return;
                } catch (JSONException e) {
                    RequestLogger.log(">>> response JSONException of doUniversalEventLogging: ", str, HaloXCommonCore.yeslog);
                    return;
                }
            case 16:
                // The response carries the client secret, so its body is not logged.
                RequestLogger.log(">>> response of getClientSecret: ", "[redacted]", HaloXCommonCore.yeslog);
                try {
                    JSONObject resp = new JSONObject(str);

                    // The presence of secretKey selects success, and secretKeyUrl is then required
                    // too. If it is missing, getString throws and the catch calls onFailure with
                    // the exception text. A body with requestError gets onFailure with the raw
                    // body, and a body with neither key gets no callback.
                    if (resp.has("secretKey")) {
                        String secretKey = resp.getString("secretKey");
                        String secretKeyURL = resp.getString("secretKeyUrl");
                        SecretKeyResponseBean mResponse = new SecretKeyResponseBean(secretKeyURL, secretKey);
                        ((SecretKeyListener) ((l) obj).c_2).onSuccess(mResponse);
                    } else if (resp.has("requestError")) {
                        ((SecretKeyListener) ((l) obj).c_2).onFailure(str);
                    }
                } catch (JSONException e) {
                    ((SecretKeyListener) ((l) obj).c_2).onFailure(e.toString());
                }
                return;
            case 17:
                RequestLogger.log(">>> response of updateDeviceInfo: ", str, HaloXCommonCore.yeslog);
                try {
                    JSONObject resp = new JSONObject(str);

                    // status takes precedence over error. For example,
                    // {"status":"FAILED","error":"x"} gets no callback, because the error branch
                    // runs only when status is absent. A failure passes the raw body to the
                    // listener.
                    if (resp.has("status")) {
                        if (resp.getString("status").equals("SUCCESS")) {
                            ((UpdateInfoApiListener) ((androidx.cardview.widget.a) obj).c_2).onSuccess();
                        }
                    } else if (resp.has("error")) {
                        ((UpdateInfoApiListener) ((androidx.cardview.widget.a) obj).c_2).onFailure(str.toString());
                    }
                } catch (JSONException e) {
                    ((UpdateInfoApiListener) ((androidx.cardview.widget.a) obj).c_2).onFailure(e.toString());
                }
                return;
            case 18:
                RequestLogger.log(">>> response of sendPushAcknowledgement: ", str, HaloXCommonCore.yeslog);
                ((WebViewResponseListener) obj).onSuccess(str);
                return;
            case 19:
                RequestLogger.log(">>> response of sendPushApproval: ", str, HaloXCommonCore.yeslog);
                try {
                    JSONObject resp = new JSONObject(str);

                    // When status exists, auth_req_id is also required; if it is missing, the
                    // JSONException routes to onFailure with the exception text. An empty status
                    // string gives no callback.
                    if (resp.has("status")) {
                        String status = resp.getString("status");
                        String auth_req_id = resp.getString("auth_req_id");
                        if (!TextUtils.isEmpty(status)) {
                            ((SelfApprovalPushListener) ((s4) obj).c).onSuccess(new SelfApprovalResponseBean(status, auth_req_id));
                        }
                    } else if (resp.has("error")) {
                        ((SelfApprovalPushListener) ((s4) obj).c).onFailure(str.toString());
                    }
                } catch (JSONException e) {
                    ((SelfApprovalPushListener) ((s4) obj).c).onFailure(e.toString());
                }
                return;
            case 20:
                RequestLogger.log(">>> response of sendPushPolling: ", str, HaloXCommonCore.yeslog);
                try {
                    JSONObject resp = new JSONObject(str);

                    // Same shape as kind 19, but only status is read; an empty status gives no
                    // callback and an error-only body gets onFailure with the raw body.
                    if (resp.has("status")) {
                        String status = resp.getString("status");
                        if (!TextUtils.isEmpty(status)) {
                            ((SelfApprovalPollingListener) ((e) obj).c_2).onSuccess(status);
                        }
                    } else if (resp.has("error")) {
                        ((SelfApprovalPollingListener) ((e) obj).c_2).onFailure(str.toString());
                    }
                } catch (JSONException e) {
                    ((SelfApprovalPollingListener) ((e) obj).c_2).onFailure(e.toString());
                }
                return;
            case 21:
                // The response carries the SNAP token, so its body is not logged.
                RequestLogger.log(">>> response of sendSnapApiNew: ", "[redacted]", HaloXCommonCore.yeslog);
                // Declared before the try because the body can be parsed either as an array or as
                // an object, depending on the project.
                JSONObject resp = null;
                try {
                    // For MK_HALOFN the body is a JSON array and its first element is used. An
                    // empty array makes getJSONObject(0) throw, which the catch turns into
                    // onFailure. Other projects get a single object, and the payload's push token
                    // is logged.
                    if (ProjectId.MK_HALOFN.equals(HaloXCommonCore.mProjectId)) {
                        resp = new JSONArray(str).getJSONObject(0);
                    } else {
                        resp = new JSONObject(str);
                        HaloXCommonCore.yeslog.h("Device Push Token : " + ((DeviceAuthsvcRequestBean) ((ExtraHeaders) obj).payload).getPushToken());
                    }

                    // optString yields an empty string when status is missing, so a missing status
                    // takes the failure branch; the match ignores case. On a match, data, status
                    // and nonce are all required.
                    if (resp.optString("status").equalsIgnoreCase("1000")) {
                        String msp_token = resp.getString("data");
                        HaloXCommonCore.yeslog.h("SNAP Token received");
                        ((DeviceAuthsvcRequestBean) ((ExtraHeaders) obj).payload).buildMspToken(msp_token);
                        SnapApiResponseBean snapApiResponseBean = new SnapApiResponseBean(resp.getString("status"), resp.getString("nonce"), msp_token);
                        ((SnapApiListener) ((ExtraHeaders) obj).listener).onSuccess(snapApiResponseBean);
                    } else {
                        HaloXCommonCore.yeslog.h(">>> error in sendSnapApi: " + "status is not 1000");
                        // The failure body holds error SNAP_AUTHN_FAILURE and, as
                        // error_description, the received status, which is empty if absent. For
                        // example, status "2001" yields
                        // {"error_description":"2001","error":"SNAP_AUTHN_FAILURE"} inside the
                        // YesHttpError.
                        JSONObject errstr = new JSONObject();
                        errstr.put("error_description", resp.optString("status"));
                        errstr.put("error","SNAP_AUTHN_FAILURE");
                        YesHttpError e = new YesHttpError(errstr.toString());
                        ((SnapApiListener) ((ExtraHeaders) obj).listener).onFailure(e);
                    }

                } catch (Exception e) {
                    // Catches any exception from parsing, payload building or the success
                    // callback, and sends the listener a YesHttpError carrying the exception
                    // message.
                    HaloXCommonCore.yeslog.h(">>> error in sendSnapApi: " + e.getMessage());
                    YesHttpError error = new YesHttpError(e.getMessage());
                    ((SnapApiListener) ((ExtraHeaders) obj).listener).onFailure(error);
                }
                return;
            case 22:
                RequestLogger.log(">>> response of ConsentCheck: ", str, HaloXCommonCore.yeslog);
                // The body is passed unparsed, tagged "JSON"; an exception from the callback is
                // only logged.
                try {
                    ((ConsentInfoResponseListener) ((androidx.work.impl.model.c) obj).c_2).onSuccess(new ConsentCheckResponse(
                            "JSON", str));
                } catch (Exception e) {
                    HaloXCommonCore.yeslog.h(">>> consent JSON exception " + e.getMessage());
                }
                return;
            case 23:
                RequestLogger.log(">>> checkConsentAppRespose responseMe(): ", str, HaloXCommonCore.yeslog);
                ((ConsentPermissionResponseListener) ((androidx.work.impl.model.e) obj).c_2).onSuccess(str);
                return;
            case 24:
                RequestLogger.log(">>> Consented Permission responseMe(): ", str, HaloXCommonCore.yeslog);
                ((ConsentedAppResponseListener) ((l) obj).b_2).onSuccess(str);
                return;
            case 25:
                RequestLogger.log(">>> Remove Consented App response Me: ", str, HaloXCommonCore.yeslog);
                ((RemoveConsentResponseListener) ((androidx.cardview.widget.a) obj).c_2).onSuccess(str);
                return;
            case 26:
                RequestLogger.log(">>> response of getPendingPush: ", str, HaloXCommonCore.yeslog);
                ((PendingPushListener) obj).onSuccess(str);
                return;
            case 27:
                RequestLogger.log(">>> response of registerSFDevice: ", str, HaloXCommonCore.yeslog);
                ((RegisterSFDeviceListener) ((s4) obj).b_2).onComplete(str);
                return;
            default:
                // Handles every kind outside 0 to 27. Unlike kind 21, where the ExtraHeaders
                // payload is a request bean and the listener is separate, here the payload is the
                // listener itself.
                RequestLogger.log("getJsonWebKeySet response: ", str, HaloXCommonCore.yeslog);
                ((JwksPublicKeyResponseListener) ((ExtraHeaders) this.holder).payload).onSuccess(str);
                return;
        }
    }
}
