/*
 * Builds a GET to the authorize endpoint with the client's OAuth parameters in its query and the
 * access token as a bearer header, and exposes redirectListener and responseData as public fields.
 */
package com.att.halox.common.utils;

import android.net.Uri;

import com.att.halox.common.beans.ClientAppInforBean;
import com.att.halox.common.conf.ResponseType;
import com.mycomm.YesHttp.core.ErrorListener;
import com.mycomm.YesHttp.core.HttpMethod;
import com.mycomm.YesHttp.core.HttpRequest;
import com.mycomm.YesHttp.core.YesLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The authorize endpoint's request by bearer token: the client's id, redirect URI, response type
 * and PKCE challenge go in the query (a GET has no body).
 */
public final class AuthorizationCodeRequest extends HttpRequest {
    private final String accessToken;
    private final Map<String, String> optionalHeaders;
    public final AuthorizationCodeRedirectListener redirectListener;
    public final HashMap<String, String> responseData;

    public AuthorizationCodeRequest(HttpMethod method, String url, AuthorizationCodeResponseListener responseListener, ErrorListener errorListener, YesLog logger, String accessToken, Map<String, String> optionalHeaders, ClientAppInforBean bean, AuthorizationCodeRedirectListener redirectListener, HashMap<String, String> responseData) {
        super(method, withQuery(url, bean), responseListener, errorListener, logger, (short) 2);
        this.accessToken = accessToken;
        this.optionalHeaders = optionalHeaders;
        this.redirectListener = redirectListener;
        this.responseData = responseData;
    }

    /**
     * Static because it runs as a super-constructor argument, before any field of this object is
     * set.
     */
    private static String withQuery(String url, ClientAppInforBean bean) {
        Uri.Builder b = Uri.parse(url).buildUpon();
        // Response types are joined with single spaces in the bean's order, so two types with
        // values X and Y become "X Y", and a null list gives an empty string.
        StringBuilder types = new StringBuilder();
        if (bean.getResponse_type() != null) {
            for (ResponseType t : bean.getResponse_type()) {
                if (types.length() > 0) types.append(' ');
                types.append(t.getValue());
            }
        }
        // response_type is always appended, even when empty, unlike the parameters that go through
        // put.
        b.appendQueryParameter("response_type", types.toString());
        put(b, "client_id", bean.getClientId_AuthorizeCode());
        put(b, "redirect_uri", bean.getRedirect_uri());
        put(b, "code_challenge", bean.getCode_challenge());
        put(b, "code_challenge_method", bean.getCode_challenge_method());
        // appendQueryParameter adds rather than replaces, so an extra key equal to an earlier one
        // appears twice in the query.
        for (Map.Entry<String, String> e : bean.getExtraPostData().entrySet()) put(b, e.getKey(), e.getValue());
        return b.build().toString();
    }

    private static void put(Uri.Builder b, String key, String value) {
        // A parameter is left out whenever n.B returns true for its value.
        if (!com.google.crypto.tink.subtle.n.B(value)) b.appendQueryParameter(key, value);
    }

    @Override
    public void addHeaders(HashMap<String, String> headers) {
        headers.put("Authorization", "Bearer " + accessToken);
        // Caller headers are merged after the bearer header, so an optionalHeaders entry named
        // Authorization replaces it.
        CertAuthRequests.mergeParams(headers, optionalHeaders);
    }

    /** The code comes in the redirect's Location: this request reads the redirect, not follows it. */
    @Override
    public boolean followRedirects() {
        return false;
    }
}
