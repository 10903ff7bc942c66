package com.dallenia.safepath.family.core.data.model;

import com.google.gson.annotations.SerializedName;

/** The auth server's answer to a sign-in: the tokens of the session it opens. */
public class AuthenticationResult {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("id_token")
    private String idToken;
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
