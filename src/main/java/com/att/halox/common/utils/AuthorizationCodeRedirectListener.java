/*
 * Parses a redirect target, records state and code in the shared responseData map, and reports
 * either the code or the error fields to the AuthorizeResponse.
 */
package com.att.halox.common.utils;

import android.net.Uri;

import com.att.halox.common.oauth.AuthorizeResponse;

import java.util.HashMap;

/** Reads the code (and state) from the authorize endpoint's redirect and hands the code on. */
public final class AuthorizationCodeRedirectListener {
    private final AuthorizeResponse response;
    private final HashMap<String, String> responseData;

    public AuthorizationCodeRedirectListener(AuthorizeResponse response, HashMap<String, String> responseData) {
        this.response = response;
        this.responseData = responseData;
    }

    /** location: the redirect's target. */
    public void onRedirect(String location) {
        // A null location is parsed as an empty URI, so it has no code and takes the failure path.
        Uri uri = Uri.parse(location == null ? "" : location);
        String code = uri.getQueryParameter("code");
        // State is stored before the code check, so the MyError built on failure carries it too.
        if (uri.getQueryParameter("state") != null) responseData.put("state", uri.getQueryParameter("state"));
        if (code == null) {
            String error = uri.getQueryParameter("error");
            response.onFailure(new MyError(error, uri.getQueryParameter("error_description"), responseData));
            return;
        }
        responseData.put("code", code);
        response.onSuccess(code);
    }
}
