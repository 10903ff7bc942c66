/*
 * Builds the headers and form body for several authentication HTTP requests on top of the YesHttp
 * HttpRequest. The integer mode fixed at construction decides what is written. Each switch passes
 * the one payload object, cast to the type that mode expects, to a private static builder. The
 * builders only put entries into the map they are given and keep no state. Modes 3, 8 and 10 write
 * headers but no body, mode 2 writes a body but no headers, and a mode that matches no case writes
 * neither.
 */
package com.att.astb.lib.util;

import com.att.astb.lib.services.ExtraHeaders;
import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.LogoutRequestBean;
import com.att.halox.common.beans.PushDataBean;
import com.att.halox.common.beans.RemoveAppConsentBean;
import com.att.halox.common.beans.VerifiIdentityRequestBean;
import com.att.halox.common.utils.TokenRequestBean;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.HttpRequest;
import com.mycomm.YesHttp.core.ResponseListener;
import com.mycomm.YesHttp.core.YesLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AuthRequestDecorator extends HttpRequest {

    // selects which kind of request the headers and body are built for
    public final int mode;
    /**
     * Payload read by both switches, and its runtime type must match the cast for the mode:
     * TokenRequestBean for 5 and 6, PushDataBean for 7, androidx.work.impl.model.e for 4,
     * androidx.cardview.widget.a for 2 and 9, androidx.work.impl.model.c for 3,
     * androidx.work.impl.model.l for 8 and ExtraHeaders for 10. Any other type throws
     * ClassCastException when the headers or body are built.
     */
    public final Object data;

    /**
     * Stores the Task itself as the payload, so its runtime class must also be the type that the
     * given mode casts to; the mode is not checked here.
     */
    public AuthRequestDecorator(final Task callback, final HttpMethod method, final String url, final ResponseListener responseHandler, final ErrorListener errorHandler, final YesLog logger, final int mode)
    {
        super(method, url, responseHandler, errorHandler, logger, (short) 2);
        this.mode = mode;
        this.data = callback;
    }

    /**
     * Fixes the mode at 7, so this request gets push-provider headers from the bean and an empty
     * body.
     */
    public AuthRequestDecorator(final HttpMethod method, final String url, final ResponseHandler responseHandler, final androidx.core.app.f errorHandler, final YesLog logger, PushDataBean mpushBean)
    {
        super(method, url, responseHandler, errorHandler, logger, (short) 2);
        this.mode = 7;
        this.data = mpushBean;
    }

    @Override
    public final void addBodyParams(HashMap<String, String> bodyParams) {
        // Body builders run only for modes 2, 4, 5, 6 and 9; mode 7 and every other value leave
        // bodyParams untouched.
        switch (mode) {
            case 7:
                //No body needed
                break;
            case 5:
                AuthRequestDecorator.targeTokenBody( (TokenRequestBean) data, bodyParams);
                break;
            case 6:
                AuthRequestDecorator.refreshTokenBody(  (TokenRequestBean) data, bodyParams);
                break;
            case 4:
                AuthRequestDecorator.LogoutBody(  (androidx.work.impl.model.e) data, bodyParams);
                break;
            case 2:
                AuthRequestDecorator.IDPIdentityBody(  (androidx.cardview.widget.a) data, bodyParams);
                break;
            case 9:
                AuthRequestDecorator.removeAppConsentBody(  (androidx.cardview.widget.a) data, bodyParams);
        }
    }

    @Override
    public final void addHeaders(HashMap<String, String> headers) {
        // Mode 2 has no case here, so an identity request gets no headers from this class.
        switch (mode) {
            case 7:
                AuthRequestDecorator.pushProviderHeader(headers, (PushDataBean) data);
                break;
            case 5:
                AuthRequestDecorator.targeTokenHeader(headers,  (TokenRequestBean) data);
                break;
            case 6:
                AuthRequestDecorator.refreshTokenHeader(headers);
                break;
            case 4:
                AuthRequestDecorator.LogoutHeader(headers, (androidx.work.impl.model.e) data);
                break;
            case 3:
                AuthRequestDecorator.generateInternalTokenHdr(headers, (androidx.work.impl.model.c) data);
                break;
            case 8:
                AuthRequestDecorator.verifyTokenHeader(headers, (androidx.work.impl.model.l) data);
                break;
            case 10:
                AuthRequestDecorator.refreshExtraHeaders(headers, (com.att.astb.lib.services.ExtraHeaders) data);
                break;
            case 9:
                AuthRequestDecorator.commonHeader(headers, (androidx.cardview.widget.a) data);
                break;
        }
    }

    /**
     * Accept is always set. Authorization is added only when b_2 and its access token are both
     * non-null, and a non-null b_2 must be a RemoveAppConsentBean.
     */
    private static void commonHeader(HashMap<String, String> headers, androidx.cardview.widget.a callback) {
        headers.put("Accept","application/json");
        if( callback.b_2 != null) {
            if(((RemoveAppConsentBean)callback.b_2).getAccessToken()==null) return;
            headers.put("Authorization", "bearer "+((RemoveAppConsentBean)callback.b_2).getAccessToken());
        }

    }

    /**
     * action=remove is written even when b_2 is null, and in that case id is left out.
     */
    private static void removeAppConsentBody(androidx.cardview.widget.a callback, HashMap<String, String> bodyParams) {
        bodyParams.put("action","remove");
        RemoveAppConsentBean _b = (RemoveAppConsentBean)callback.b_2;
        if(_b == null) return;
        bodyParams.put("id",_b.getTrustedClientId());
    }

    private static void IDPIdentityBody(androidx.cardview.widget.a callback, HashMap<String, String> bodyParams) {

        // Each of the four fields is copied only when n.B returns false for its value; b_2 is read
        // unchecked, so it must be a non-null VerifiIdentityRequestBean.
        if (com.google.crypto.tink.subtle.n.B(((VerifiIdentityRequestBean) callback.b_2).getUserid_ccid_GUID()) == false)
            bodyParams.put("userid", ((VerifiIdentityRequestBean) callback.b_2).getUserid_ccid_GUID());
        if (com.google.crypto.tink.subtle.n.B(((VerifiIdentityRequestBean) callback.b_2).getNotification_flow()) == false)
            bodyParams.put("notification_flow", ((VerifiIdentityRequestBean) callback.b_2).getNotification_flow());
        if (com.google.crypto.tink.subtle.n.B(((VerifiIdentityRequestBean) callback.b_2).getNotification_method()) == false)
            bodyParams.put("notification_method", ((VerifiIdentityRequestBean) callback.b_2).getNotification_method());
        if (com.google.crypto.tink.subtle.n.B(((VerifiIdentityRequestBean) callback.b_2).getNotification_value()) == false)
            bodyParams.put("notification_value", ((VerifiIdentityRequestBean) callback.b_2).getNotification_value());
    }


    private static void pushProviderHeader(HashMap<String, String> headers, PushDataBean mpushRequestBean) {

        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", "bearer "+mpushRequestBean.getAccess_token());
        headers.put("User-Agent", mpushRequestBean.getUserAgent());

    }

    /**
     * Accept is written before the extra entries, so an extra key spelled the same replaces it.
     * For example, extras {"Accept":"text/plain","X-Id":"7"} give Accept text/plain plus X-Id 7. A
     * null or empty map adds only Accept.
     */
    private static void refreshExtraHeaders(HashMap<String, String> headers, com.att.astb.lib.services.ExtraHeaders callback) {
        headers.put("Accept","application/json");
        Map<String, String> extraHeaders = (Map<String, String>) callback.headers;
        if(extraHeaders == null || extraHeaders.isEmpty()) return;
        Set<String> keys=extraHeaders.keySet();
        if(keys == null || keys.isEmpty()) return;
        for(String _key:keys)headers.put(_key,extraHeaders.get(_key));
    }

    /**
     * Uses the capitalised "Bearer" prefix, and leaves Authorization out altogether when n.B
     * returns true for the token.
     */
    private static void targeTokenHeader(HashMap<String, String> headers, TokenRequestBean _data) {
        headers.put("Content-Type","application/x-www-form-urlencoded");
        if(!com.google.crypto.tink.subtle.n.B(_data.accessToken))
            headers.put("Authorization","Bearer "+_data.accessToken);
    }

    /**
     * Authorization is always put, built from c_2 cast to String.
     */
    private static void verifyTokenHeader(HashMap<String, String> headers, androidx.work.impl.model.l callback) {
        headers.put("Authorization","bearer "+(String) callback.c_2);
        headers.put("Accept","application/json");
    }

    /**
     * Authorization from b_2 is written before the extras from c_2, so an extra "Authorization"
     * key overrides the bearer value.
     */
    private static void generateInternalTokenHdr(HashMap<String, String> headers, androidx.work.impl.model.c callback) {
        headers.put("Authorization","Bearer "+ (String) callback.b_2);
        Map<String, String> extraHeaders = (Map<String, String>) callback.c_2;
        if(extraHeaders != null && !extraHeaders.isEmpty()) {
            Set<String> keys=extraHeaders.keySet();
            if(keys != null && !keys.isEmpty())
                for(String _key:keys)headers.put(_key, extraHeaders.get(_key));
        }
    }

    /**
     * Only the content type is set; any credentials for this mode travel in the body from
     * refreshTokenBody.
     */
    private static void refreshTokenHeader(HashMap<String, String> headers) {

        headers.put("Content-Type","application/x-www-form-urlencoded");
    }

    /**
     * Extras from c_2 are copied after Content-Type, so they may replace it. The flag matches
     * User-Agent in any letter case, while the HashMap matches keys case-sensitively. With extras
     * {"user-agent":"x"} the flag becomes true and no second "User-Agent" entry is added.
     */
    private static void LogoutHeader(HashMap<String, String> headers, androidx.work.impl.model.e callback) {
        headers.put("Content-Type","application/x-www-form-urlencoded");
        boolean isUserAgentAvbl=false;
        Map<String, String> extraHeaders = (Map<String, String>) callback.c_2;
        if(extraHeaders != null && !extraHeaders.isEmpty()) {
            Set<String> keys=extraHeaders.keySet();
            if(keys != null && !keys.isEmpty()) {
                for (String key : keys) {
                    if ("User-Agent".equalsIgnoreCase(key))
                        isUserAgentAvbl = true;
                    headers.put(key, extraHeaders.get(key));
                }
            }
        }
        if(!isUserAgentAvbl){
            try {
                // System.getProperty returns null when http.agent is unset, and HashMap stores
                // that null as the value. A SecurityException from the lookup is caught and only
                // logged.
                headers.put("User-Agent", System.getProperty("http.agent"));
            }catch (Exception e){
                HaloXCommonCore.yeslog.h("User-Agent property cannot be retrieved from System");
            }
        }
    }

    /**
     * Matches targeTokenBody except that token_type_hint is always refresh_token. The value sent
     * as token is still read from the accessToken field.
     */
    private static void refreshTokenBody(TokenRequestBean _data, HashMap<String, String> bodyParams ) {
        if(!com.google.crypto.tink.subtle.n.B(_data.accessToken))
            bodyParams.put("token",_data.accessToken);
        if(!com.google.crypto.tink.subtle.n.B(_data.clientId))
            bodyParams.put("client_id",_data.clientId);
        bodyParams.put("token_type_hint","refresh_token");
        if(!com.google.crypto.tink.subtle.n.B(_data.clientSecret))
            bodyParams.put("client_secret",_data.clientSecret);
    }

    /**
     * Always sends token_type_hint=access_token; token, client_id and client_secret are added only
     * when n.B returns false for each.
     */
    private static void targeTokenBody(TokenRequestBean _data, HashMap<String, String> bodyParams ) {
        if(!com.google.crypto.tink.subtle.n.B(_data.accessToken))
            bodyParams.put("token",_data.accessToken);
        if(!com.google.crypto.tink.subtle.n.B(_data.clientId))
            bodyParams.put("client_id",_data.clientId);
        bodyParams.put("token_type_hint","access_token");
        if(!com.google.crypto.tink.subtle.n.B(_data.clientSecret))
            bodyParams.put("client_secret",_data.clientSecret);
    }

    /**
     * b_2 must be a non-null LogoutRequestBean. Its access token is sent under the key token, and
     * each of the four fields is added only when n.B returns false for it.
     */
    private static void LogoutBody(androidx.work.impl.model.e callback, HashMap<String, String> bodyParams ) {

        if (com.google.crypto.tink.subtle.n.B(((LogoutRequestBean) callback.b_2).getToken_type_hint()) == false)
            bodyParams.put("token_type_hint", ((LogoutRequestBean) callback.b_2).getToken_type_hint());
        if (com.google.crypto.tink.subtle.n.B(((LogoutRequestBean) callback.b_2).getAccess_token()) == false)
            bodyParams.put("token", ((LogoutRequestBean) callback.b_2).getAccess_token());
        if (com.google.crypto.tink.subtle.n.B(((LogoutRequestBean) callback.b_2).getClient_id()) == false)
            bodyParams.put("client_id", ((LogoutRequestBean) callback.b_2).getClient_id());
        if (com.google.crypto.tink.subtle.n.B(((LogoutRequestBean) callback.b_2).getClient_secret()) == false)
            bodyParams.put("client_secret", ((LogoutRequestBean) callback.b_2).getClient_secret());
    }


    @Override
    public final void cleanup() {

    }

}
