/*
 * Packages a result for the host in one of two shapes, chosen by the constructor: a token with an
 * optional error, or a status text. Fields that the chosen constructor does not set stay null or
 * false.
 */
package com.att.astb.lib.comm.util.beans;

import com.att.astb.lib.exceptions.SDKError;

/** What the SDK delivers to the host: a token, an error, or a status such as status:cancel. */
public class SDKDeliveryBean {
    /**
     * didGoBack, error_code and error_msg are set only through setters; no constructor fills them.
     */
    private boolean didGoBack;
    private Token token;
    private SDKError error;
    private boolean cancelled;
    private String status;
    private String error_code;
    private String error_msg;

    /**
     * Both constructors set cancelled; in this form status stays null.
     */
    public SDKDeliveryBean(boolean cancelled, Token token, SDKError error) {
        this.cancelled = cancelled;
        this.token = token;
        this.error = error;
    }

    /**
     * This form leaves token and error null, so a reader tells the two shapes apart by which of
     * token, error or status is non-null.
     */
    public SDKDeliveryBean(boolean cancelled, String status) {
        this.cancelled = cancelled;
        this.status = status;
    }

    public boolean isDidGoBack() {
        return didGoBack;
    }

    public void setDidGoBack(boolean didGoBack) {
        this.didGoBack = didGoBack;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public SDKError getError() {
        return error;
    }

    public void setError(SDKError error) {
        this.error = error;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
