package com.att.astb.lib.sso.model;

/** A sign-in shared for single sign-on: the user, the client and tokens, and the app that made it. */
public class SSOAccount {
    public SSOAppType appType;
    public SSOAuthType authType;
    public String accountType;
    public String refreshToken;
    public String accessToken;
    public String clientId;
    public String idToken;
    public boolean flag;
    public String userId;
    public String packageName;
}
