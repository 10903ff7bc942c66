/*
 * Builds one OAuth HTTP request whose headers and form body are picked by the integer requestType
 * fixed at construction. The untyped payload field is cast to a different class in each branch, so
 * the payload object must match the type chosen. It overrides three HttpRequest hooks:
 * addExtraHeaders merges extraParams for every type but 3, addHeaders sets authorization and
 * user-agent headers, and addBodyParams fills grant parameters. Types 0, 2 and 4 put grant_type
 * first and then add each other field only when the n.B check on its value is false.
 */
package com.att.halox.common.utils;

import androidx.navigation.k0;

import com.att.astb.lib.services.ExtraHeaders;
import com.att.halox.HaloCHotUpdate.utils.ResponseHandler;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.AccessTokenByRTBean;
import com.att.halox.common.beans.ClientAppInforBean;
import com.google.crypto.tink.subtle.n;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class OAuthRequest extends com.mycomm.YesHttp.core.HttpRequest {
    // 0: password grant, 1: bearer header, 2: refresh token grant, 3: JSON bearer request, 4: authorization code grant
    public final int requestType;

    /**
     * Stores the given task as the payload. Its runtime class must be the one that addHeaders and
     * addBodyParams cast to for this requestType, or those hooks throw ClassCastException.
     */
    public OAuthRequest(com.mycomm.MyConveyor.core.Task task, com.mycomm.YesHttp.core.HttpMethod method, String url, RequestCallback requestCallback, com.mycomm.YesHttp.core.ErrorListener errorListener, com.mycomm.YesHttp.core.YesLog logger, HashMap<String, String> hashMap, int requestType) {
        super(method, url, requestCallback, errorListener, logger, (short) 2);
        this.requestType = requestType;
        this.payload = task;
        this.extraParams = hashMap;
    }

    /**
     * Fixes the request to type 3, with the access token string as payload and the caller's
     * headers as extraParams.
     */
    public OAuthRequest(com.mycomm.YesHttp.core.HttpMethod method, String url, ResponseHandler responseHandler, androidx.core.app.f errorListener, com.mycomm.YesHttp.core.YesLog logger, String accessToken, Map<String, String> headers) {
        super(method, url, responseHandler, errorListener, logger, (short) 2);
        this.requestType = 3;
        this.payload = accessToken;
        this.extraParams = headers;
    }

    /**
     * For types 0, 1, 2 and 4 these are merged by addExtraHeaders. For type 3 they are copied into
     * the header map by addHeaders instead.
     */
    public final Map extraParams;
    public final Object payload;

    @Override // com.mycomm.YesHttp.core.HttpRequest
    public final void addExtraHeaders(Map map) {
        switch (this.requestType) {
            case 0:
            case 1:
            case 2:
            case 4:
                CertAuthRequests.mergeParams(map, this.extraParams);
                return;
            case 3:
            // Type 3 and any unknown value skip the merge here. Type 3 still gets its extraParams
            // added in addHeaders.
            default:
                return;
        }
    }

    @Override // com.mycomm.YesHttp.core.HttpRequest
    public final void addHeaders(HashMap hashMap) {
        boolean hasUserAgent = false;
        Object payload = this.payload;
        switch (this.requestType) {
            case 0:
            // Type 0 and unknown values add no headers.
            default:
                return;
            case 1:
                // The token is read from field c_2 of the payload and sent with a "Bearer "
                // prefix.
                hashMap.put("Authorization", "Bearer " + ((String) ((androidx.cardview.widget.a) payload).c_2));
                return;
            case 2:
                ExtraHeaders extraHeaders = (ExtraHeaders) payload;
                Map headers = (Map) extraHeaders.headers;
                // Every caller header is copied, and any key matching User-Agent in any letter
                // case marks the header as supplied. For example, {"user-agent": "X"} is copied as
                // is and the default agent is not added. Null or empty headers fall through to the
                // default.
                if (headers != null && !headers.isEmpty()) {
                    Set headerKeys = ((Map) extraHeaders.headers).keySet();
                    if (headerKeys != null && !headerKeys.isEmpty()) {
                        for (String key : (Set<String>) headerKeys) {
                            if ("User-Agent".equalsIgnoreCase(key)) {
                                hasUserAgent = true;
                            }
                            hashMap.put(key, (String) ((Map) extraHeaders.headers).get(key));
                        }
                        if (hasUserAgent) {
                            return;
                        }
                    }
                }
                try {
                    // The default value is the JVM's http.agent system property. If reading it
                    // throws, the catch only logs and no User-Agent header is set.
                    hashMap.put("User-Agent", System.getProperty("http.agent"));
                    return;
                } catch (Exception unused) {
                    HaloXCommonCore.yeslog.h("User-Agent property cannot be retrieved from System");
                    return;
                }
            case 3:
                hashMap.put("Content-Type", "application/json");
                hashMap.put("Accept", "application/json");
                hashMap.put("Authorization", "bearer " + ((String) payload));
                // Extra headers are copied after the three fixed ones, so an extra key such as
                // "Accept" replaces the value set above. A null or empty map leaves only the fixed
                // three.
                Map map = this.extraParams;
                if (map != null && !map.isEmpty()) {
                    Set extraKeys = map.keySet();
                    if (extraKeys == null || extraKeys.isEmpty()) {
                        return;
                    }
                    for (String key : (Set<String>) extraKeys) {
                        hashMap.put(key, (String) map.get(key));
                    }
                    return;
                }
                return;
            case 4:
                // Content-Type is set before the payload headers, so a payload header with exactly
                // the same key replaces it.
                hashMap.put("Content-Type", "application/x-www-form-urlencoded");
                com.google.firebase.messaging.t authCodeRequest = (com.google.firebase.messaging.t) payload;
                // The header map is read from field e of the payload. It gets the same rule as
                // type 2: a case-insensitive User-Agent among these keys suppresses the system
                // default. Each copied key is logged.
                Map authHeaders = (Map) authCodeRequest.e;
                if (authHeaders != null && !authHeaders.isEmpty()) {
                    Set authHeaderKeys = ((Map) authCodeRequest.e).keySet();
                    if (authHeaderKeys != null && !authHeaderKeys.isEmpty()) {
                        for (String key : (Set<String>) authHeaderKeys) {
                            if ("User-Agent".equalsIgnoreCase(key)) {
                                hasUserAgent = true;
                            }
                            hashMap.put(key, (String) ((Map) authCodeRequest.e).get(key));
                            HaloXCommonCore.yeslog.e(new StringBuilder("getHeaders: Key Ks_").append(key).toString());
                        }
                        if (hasUserAgent) {
                            return;
                        }
                    }
                }
                // The system-property fallback and its failure handling are the same as in type 2.
                try {
                    hashMap.put("User-Agent", System.getProperty("http.agent"));
                    return;
                } catch (Exception unused2) {
                    HaloXCommonCore.yeslog.h("User-Agent property cannot be retrieved from System");
                    return;
                }
        }
    }

    @Override // com.mycomm.YesHttp.core.HttpRequest
    public final void addBodyParams(HashMap hashMap) {
        Object payload = this.payload;
        switch (this.requestType) {
            case 0:
                // grant_type is always sent. client_id, client_secret, username and password come
                // from the payload's c_2, d, e_2 and f fields, each added only when its n.B check
                // is false.
                hashMap.put("grant_type", "password");
                k0 credentials = (k0) payload;
                if (!n.B((String) credentials.c_2)) {
                    hashMap.put("client_id", (String) credentials.c_2);
                }
                if (!n.B((String) credentials.d)) {
                    hashMap.put("client_secret", (String) credentials.d);
                }
                if (!n.B((String) credentials.e_2)) {
                    hashMap.put("username", (String) credentials.e_2);
                }
                if (!n.B((String) credentials.f)) {
                    hashMap.put("password", (String) credentials.f);
                    return;
                }
                return;
            case 1:
            // Types 1 and 3 and unknown values send no form parameters.
            default:
                return;
            case 2:
                // All refresh-grant values are read from the AccessTokenByRTBean held in the
                // ExtraHeaders payload. The refresh token, client credentials, PKCE fields and
                // bioInfo are each added only if their n.B check is false.
                hashMap.put("grant_type", "refresh_token");
                ExtraHeaders extraHeaders = (ExtraHeaders) payload;
                if (!n.B(((AccessTokenByRTBean) extraHeaders.tokenBean).getRefreshToken())) {
                    hashMap.put("refresh_token", ((AccessTokenByRTBean) extraHeaders.tokenBean).getRefreshToken());
                }
                if (!n.B(((AccessTokenByRTBean) extraHeaders.tokenBean).getClient_id())) {
                    hashMap.put("client_id", ((AccessTokenByRTBean) extraHeaders.tokenBean).getClient_id());
                }
                if (!n.B(((AccessTokenByRTBean) extraHeaders.tokenBean).getClient_secret())) {
                    hashMap.put("client_secret", ((AccessTokenByRTBean) extraHeaders.tokenBean).getClient_secret());
                }
                if (!n.B(((AccessTokenByRTBean) extraHeaders.tokenBean).getCode_verifier())) {
                    hashMap.put("code_verifier", ((AccessTokenByRTBean) extraHeaders.tokenBean).getCode_verifier());
                }
                if (!n.B(((AccessTokenByRTBean) extraHeaders.tokenBean).getCode_challenge())) {
                    hashMap.put("code_challenge", ((AccessTokenByRTBean) extraHeaders.tokenBean).getCode_challenge());
                }
                if (!n.B(((AccessTokenByRTBean) extraHeaders.tokenBean).getCode_challenge_method())) {
                    hashMap.put("code_challenge_method", ((AccessTokenByRTBean) extraHeaders.tokenBean).getCode_challenge_method());
                }
                if (!n.B(((AccessTokenByRTBean) extraHeaders.tokenBean).getBioInfo())) {
                    hashMap.put("bioInfo", ((AccessTokenByRTBean) extraHeaders.tokenBean).getBioInfo());
                }
                // Extra post data is added after the fixed fields, so an extra key such as
                // "client_id" overwrites the value set above. An entry is skipped when n.B holds
                // for its key or its value. Each added pair is logged with its value.
                if (!((AccessTokenByRTBean) extraHeaders.tokenBean).getExtraPostData().isEmpty()) {
                    for (String key : ((AccessTokenByRTBean) extraHeaders.tokenBean).getExtraPostData().keySet()) {
                        if (!n.B(key)) {
                            String value = (String) ((AccessTokenByRTBean) extraHeaders.tokenBean).getExtraPostData().get(key);
                            if (!n.B(value)) {
                                HaloXCommonCore.yeslog.e("getParameter: Key Ks_" + key + "Value: " + value);
                                hashMap.put(key, value);
                            }
                        }
                    }
                    return;
                }
                return;
            case 3:
                return;
            case 4:
                // The code is read from payload field b_2. Client id, secret, redirect URI and
                // PKCE fields come from the ClientAppInforBean in field c_2, each filtered by the
                // same n.B check.
                hashMap.put("grant_type", "authorization_code");
                com.google.firebase.messaging.t authCodeRequest = (com.google.firebase.messaging.t) payload;
                if (!n.B((String) authCodeRequest.b_2)) {
                    hashMap.put("code", (String) authCodeRequest.b_2);
                }
                if (!n.B(((ClientAppInforBean) authCodeRequest.c_2).getClientId_AuthorizeCode())) {
                    hashMap.put("client_id", ((ClientAppInforBean) authCodeRequest.c_2).getClientId_AuthorizeCode());
                }
                if (!n.B(((ClientAppInforBean) authCodeRequest.c_2).getClientSecret_AuthorizeCode())) {
                    hashMap.put("client_secret", ((ClientAppInforBean) authCodeRequest.c_2).getClientSecret_AuthorizeCode());
                }
                if (!n.B(((ClientAppInforBean) authCodeRequest.c_2).getRedirect_uri())) {
                    hashMap.put("redirect_uri", ((ClientAppInforBean) authCodeRequest.c_2).getRedirect_uri());
                }
                if (!n.B(((ClientAppInforBean) authCodeRequest.c_2).getCode_verifier())) {
                    hashMap.put("code_verifier", ((ClientAppInforBean) authCodeRequest.c_2).getCode_verifier());
                }
                if (!n.B(((ClientAppInforBean) authCodeRequest.c_2).getCode_challenge())) {
                    hashMap.put("code_challenge", ((ClientAppInforBean) authCodeRequest.c_2).getCode_challenge());
                }
                if (!n.B(((ClientAppInforBean) authCodeRequest.c_2).getCode_challenge_method())) {
                    hashMap.put("code_challenge_method", ((ClientAppInforBean) authCodeRequest.c_2).getCode_challenge_method());
                }
                // As with the refresh grant, extra entries are added last and can overwrite fixed
                // fields. Each added pair is logged.
                if (!((ClientAppInforBean) authCodeRequest.c_2).getExtraPostData().isEmpty()) {
                    for (String key : ((ClientAppInforBean) authCodeRequest.c_2).getExtraPostData().keySet()) {
                        if (!n.B(key)) {
                            String value = (String) ((ClientAppInforBean) authCodeRequest.c_2).getExtraPostData().get(key);
                            if (!n.B(value)) {
                                HaloXCommonCore.yeslog.e("getParameter: Key Ks_" + key + "Value: " + value);
                                hashMap.put(key, value);
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
