package com.att.halox.common.utils;

/** A token introspection or revocation request: the token and the client that holds it. */
public class TokenRequestBean {
    public String accessToken;
    public String clientId;
    public String clientSecret;

    public TokenRequestBean(String accessToken, String clientId, String clientSecret) {
        this.accessToken = accessToken;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
