/*
 * Holds the access token and user agent that OAuthContext.sendPushResponse takes; the empty
 * constructor leaves both null until the setters run, while the two-argument one fills them at
 * once.
 */
package com.att.halox.common.beans;

/** A push provider request: the bearer token and the user agent to send. */
public class PushDataBean extends BaseRequest {
    private String access_token;
    private String userAgent;

    public PushDataBean() {
    }

    public PushDataBean(String access_token, String userAgent) {
        this.access_token = access_token;
        this.userAgent = userAgent;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
