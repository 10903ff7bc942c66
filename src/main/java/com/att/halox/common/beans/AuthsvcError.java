/*
 * Describes a failed authentication-service call: the client and state, the error, its description
 * and code, the reply's headers, and the full failed reply. The constructor fixes the first four
 * fields and the headers.
 */
package com.att.halox.common.beans;

import java.util.Map;

/** A failed call to the authentication service, with the reply as it came. */
public class AuthsvcError {
    private String client_id;
    private String state;
    private String error;
    private String error_description;
    private String error_code;
    private Map<String, String> headers;
    private String fullFailedResponse;

    /**
     * Leaves every field null.
     */
    public AuthsvcError() {
    }

    /**
     * fullFailedResponse is not an argument; it stays null until setFullFailedResponse is called.
     * The headers map is stored as passed, not copied.
     */
    public AuthsvcError(String client_id, String state, String error, String error_description, String error_code, Map<String, String> headers) {
        this.client_id = client_id;
        this.state = state;
        this.error = error;
        this.error_description = error_description;
        this.error_code = error_code;
        this.headers = headers;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getState() {
        return state;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    /**
     * Only the description, the code and the full reply have setters, so the other fields change
     * only through construction.
     */
    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getFullFailedResponse() {
        return fullFailedResponse;
    }

    public void setFullFailedResponse(String fullFailedResponse) {
        this.fullFailedResponse = fullFailedResponse;
    }
}
