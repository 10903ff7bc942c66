/*
 * Describes the client for an authorization-code sign-in. The constructor fixes the client id,
 * secret and redirect URI. setPkce and setResponse_type fill in the rest later, and extra form
 * data is added through the map that getExtraPostData returns.
 */
package com.att.halox.common.beans;

import com.att.halox.common.conf.ResponseType;

import java.util.HashMap;
import java.util.Map;

/** The client of an authorization-code sign-in: its id and secret, redirect URI, PKCE values and extra form data. */
public class ClientAppInforBean {
    private String clientId_AuthorizeCode;
    private String clientSecret_AuthorizeCode;
    private String redirect_uri;
    private String code_verifier;
    private String code_challenge;
    private String code_challenge_method;
    private ResponseType[] response_type;
    /**
     * Final and never null, but mutable: callers add entries to the returned map itself.
     */
    private final Map<String, String> extraPostData = new HashMap<>();

    /**
     * The PKCE values and response types stay null until their setters are called.
     */
    public ClientAppInforBean(String clientId_AuthorizeCode, String clientSecret_AuthorizeCode, String redirect_uri) {
        this.clientId_AuthorizeCode = clientId_AuthorizeCode;
        this.clientSecret_AuthorizeCode = clientSecret_AuthorizeCode;
        this.redirect_uri = redirect_uri;
    }

    public String getClientId_AuthorizeCode() {
        return clientId_AuthorizeCode;
    }

    public String getClientSecret_AuthorizeCode() {
        return clientSecret_AuthorizeCode;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public String getCode_verifier() {
        return code_verifier;
    }

    public String getCode_challenge() {
        return code_challenge;
    }

    public String getCode_challenge_method() {
        return code_challenge_method;
    }

    /** Sets the PKCE values sent with the authorize and token requests. */
    public void setPkce(String code_verifier, String code_challenge, String code_challenge_method) {
        // The three values are set together, so a later setPkce replaces all of them, including
        // with nulls.
        this.code_verifier = code_verifier;
        this.code_challenge = code_challenge;
        this.code_challenge_method = code_challenge_method;
    }

    public ResponseType[] getResponse_type() {
        return response_type;
    }

    /**
     * The array is stored as passed, so changes the caller makes to it afterwards show through the
     * getter.
     */
    public void setResponse_type(ResponseType[] response_type) {
        this.response_type = response_type;
    }

    public Map<String, String> getExtraPostData() {
        return extraPostData;
    }
}
