/*
 * Carries the failure message that VerifiIdentityListener.onError receives, set once by the
 * constructor.
 */
package com.att.halox.common.beans;

/** A failed identity check. */
public class VerifiIdentityError {
    private String message;

    public VerifiIdentityError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
