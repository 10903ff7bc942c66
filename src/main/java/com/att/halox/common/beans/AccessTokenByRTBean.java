/*
 * Holds a refresh-token request, with the client id stored through BaseRequest and an optional
 * client secret, PKCE values and biometric info. The constructor sets every field at once, and the
 * setters can change any of them later.
 */
package com.att.halox.common.beans;

/** A token request by refresh token, with the optional PKCE and biometric fields. */
public class AccessTokenByRTBean extends BaseRequest {
    private String refreshToken;
    private String client_secret;
    private String code_verifier;
    private String code_challenge;
    /**
     * Names how code_challenge was derived from code_verifier, such as S256; null leaves the PKCE
     * fields unset.
     */
    private String code_challenge_method;
    private String bioInfo;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public String getCode_verifier() {
        return code_verifier;
    }

    public void setCode_verifier(String code_verifier) {
        this.code_verifier = code_verifier;
    }

    public String getCode_challenge() {
        return code_challenge;
    }

    public void setCode_challenge(String code_challenge) {
        this.code_challenge = code_challenge;
    }

    public String getCode_challenge_method() {
        return code_challenge_method;
    }

    public void setCode_challenge_method(String code_challenge_method) {
        this.code_challenge_method = code_challenge_method;
    }

    public String getBioInfo() {
        return bioInfo;
    }

    public void setBioInfo(String bioInfo) {
        this.bioInfo = bioInfo;
    }

    /**
     * client_id goes through setClient_id because BaseRequest keeps that field private; any
     * argument may be null and is stored as given.
     */
    public AccessTokenByRTBean(String refreshToken, String client_id, String client_secret, String code_verifier, String code_challenge, String code_challenge_method, String bioInfo) {
        this.refreshToken = refreshToken;
        setClient_id(client_id);
        this.client_secret = client_secret;
        this.code_verifier = code_verifier;
        this.code_challenge = code_challenge;
        this.code_challenge_method = code_challenge_method;
        this.bioInfo = bioInfo;
    }
}
