package com.att.halox.common.beans;

/** A failed EAP-AKA token request. */
public class EapAkaError {
    private String message;

    public EapAkaError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
