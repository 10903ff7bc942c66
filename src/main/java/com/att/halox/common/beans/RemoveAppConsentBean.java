/*
 * Names the app whose consent to remove by its trusted client id, together with an access token;
 * OAuthContext.removeConsentedApp takes it.
 */
package com.att.halox.common.beans;

/** A request to remove an app's consent. */
public class RemoveAppConsentBean extends BaseRequest {
    private String accessToken;
    private String trustedClientId;

    /**
     * The empty constructor leaves both fields null until the setters fill them.
     */
    public RemoveAppConsentBean() {
    }

    public RemoveAppConsentBean(String accessToken, String trustedClientId) {
        this.accessToken = accessToken;
        this.trustedClientId = trustedClientId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTrustedClientId() {
        return trustedClientId;
    }

    public void setTrustedClientId(String trustedClientId) {
        this.trustedClientId = trustedClientId;
    }
}
