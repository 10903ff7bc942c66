/*
 * Holds an immutable token reply; fromJson builds one from the server's JSON, and the getters
 * return the stored fields unchanged.
 */
package com.att.halox.common.beans;

import org.json.JSONObject;

/** The token server's answer to a token request (RFC 6749 section 5.1). */
public class AccessToken {
    private final String access_token;
    private final String refresh_token;
    private final String id_token;
    private final String token_type;
    private final long expires_in;

    public AccessToken(String access_token, String refresh_token, String id_token, String token_type, long expires_in) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.id_token = id_token;
        this.token_type = token_type;
        this.expires_in = expires_in;
    }

    /** Reads a token reply; fields the server left out are null (0 for expires_in). */
    public static AccessToken fromJson(JSONObject json) {
        // A missing key gives null for strings and 0 for expires_in; optLong also coerces a
        // numeric string, so "3600" gives 3600. A null json throws NullPointerException.
        return new AccessToken(json.optString("access_token", null), json.optString("refresh_token", null),
                json.optString("id_token", null), json.optString("token_type", null), json.optLong("expires_in", 0));
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getId_token() {
        return id_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
