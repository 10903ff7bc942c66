package com.att.halox.common.beans;

/** A successful reply of the authentication service. */
public class AuthsvcResponse {
    private final String id_token;

    public AuthsvcResponse(String id_token) {
        this.id_token = id_token;
    }

    public String getId_token() {
        return id_token;
    }
}
