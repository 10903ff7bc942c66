/*
 * Holds the server's code and message for VerifiIdentityListener.onResponse; both start null from
 * the empty constructor and are filled through the setters.
 */
package com.att.halox.common.beans;

/** The identity check reply: the server's code and message. */
public class VerifiIdentityResponse {
    private String code;
    private String message;

    public VerifiIdentityResponse() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
