/*
 * Holds the status, nonce and token of the reply SnapApiListener.onSuccess receives; the values
 * are fixed at construction, as there are no setters.
 */
package com.att.halox.common.beans;

/** The SNAP/MSP token reply. */
public class SnapApiResponseBean {
    private String status;
    private String nonce;
    private String token;

    public SnapApiResponseBean(String status, String nonce, String token) {
        this.status = status;
        this.nonce = nonce;
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public String getNonce() {
        return nonce;
    }

    public String getToken() {
        return token;
    }
}
