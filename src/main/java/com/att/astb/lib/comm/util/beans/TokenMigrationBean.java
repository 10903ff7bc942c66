/*
 * Result row for one user of a token migration: TokenMigrationTask sets the user ID and new client
 * ID first, then leaves the error code null on success or sets 902 or 2001.
 */
package com.att.astb.lib.comm.util.beans;

/** Outcome of migrating one saved user's token to a new client. */
public class TokenMigrationBean {
    private String userId;
    private String newClientId;
    private String errorCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNewClientId() {
        return newClientId;
    }

    public void setNewClientId(String newClientId) {
        this.newClientId = newClientId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
