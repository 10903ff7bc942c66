/*
 * Carries the token to revoke, its type hint and the client secret; the client id lives in
 * BaseRequest and is set through its setter.
 */
package com.att.halox.common.beans;

/** A logout (token revocation) request. */
public class LogoutRequestBean extends BaseRequest {
    private String access_token;
    private String token_type_hint;
    private String client_secret;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type_hint() {
        return token_type_hint;
    }

    public void setToken_type_hint(String token_type_hint) {
        this.token_type_hint = token_type_hint;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    /**
     * There is no no-argument constructor, so each instance gets all four values here; note
     * client_id comes second in the arguments, and it goes through setClient_id because that field
     * belongs to BaseRequest.
     */
    public LogoutRequestBean(String access_token, String client_id, String token_type_hint, String client_secret) {
        this.access_token = access_token;
        setClient_id(client_id);
        this.token_type_hint = token_type_hint;
        this.client_secret = client_secret;
    }
}
