package com.dallenia.safepath.family.core.data.model;

/** The auth server's answer to a sign-in: the session token and the key of the user's account. */
public class AuthenticationResult {
    private String token;
    private String accountKey;

    public String getToken() {
        return token;
    }

    public String getAccountKey() {
        return accountKey;
    }
}
