/*
 * Serializable holder of one sign-in result: the access, refresh and id tokens, the user and
 * client IDs, account and service info, how the user signed in, and an error code and message. Its
 * fields are set one by one through the setters, and nothing is derived or checked, so any field
 * may stay null (kms false) until someone sets it. The token migration task loads a stored Token,
 * overwrites only its token value, refresh token, id token and client ID, and saves it again, so
 * the other fields carry over.
 */
package com.att.astb.lib.comm.util.beans;

import com.att.astb.lib.constants.AuthenticationMethod;
import java.io.Serializable;

/** A sign-in result: the access token of a user and what came with it. */
public class Token implements Serializable {
    private String tokenValue;
    private String userId;
    private String refresh_token;
    private String id_token;
    private String accountType;
    private String serviceInfo;
    private String clientID;
    private AuthenticationType authNType;
    private AuthenticationMethod authNMethod;
    private boolean kms;
    private String error_code;
    private String error_msg;

    /** Groups of the user, saved with the token when the server names them. */
    public String userGroups;

    /**
     * Leaves every field at its default: null strings and enums, and kms false.
     */
    public Token() {
    }

    /**
     * Sets only the token and the user ID; everything else stays unset.
     */
    public Token(String tokenValue, String userId) {
        this.tokenValue = tokenValue;
        this.userId = userId;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public AuthenticationType getAuthNType() {
        return authNType;
    }

    public void setAuthNType(AuthenticationType authNType) {
        this.authNType = authNType;
    }

    public AuthenticationMethod getAuthNMethod() {
        return authNMethod;
    }

    public void setAuthNMethod(AuthenticationMethod authNMethod) {
        this.authNMethod = authNMethod;
    }

    public boolean isKms() {
        return kms;
    }

    public void setKms(boolean kms) {
        this.kms = kms;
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

    /**
     * Prints just the user, client and sign-in method, so no token, refresh token, id token or
     * error text appears in any string built from it.
     */
    @Override
    public String toString() {
        return "Token{userId=" + userId + ", clientID=" + clientID + ", authNMethod=" + authNMethod + "}";
    }
}
