/*
 * Carries the state of one push or QR sign-in request as plain mutable fields, each with a getter
 * and a setter and no checks. Until a setter is called, a field reads as null, or false for the
 * two flags. Nothing here validates, parses or combines fields, so callers must handle nulls
 * themselves.
 */
package com.att.astb.lib.comm.util.beans;

import org.json.JSONArray;

/** A push or QR sign-in request and what the flow learns about it. */
public class PushDataBean {
    /**
     * No constructor takes values, so an instance starts with every field unset and is built up
     * one field at a time.
     */
    private String authReqId;
    private String clientId;
    private String clientRedirectUri;
    private String lang;
    private String pushExp;
    private String trId;
    private String userId;
    private String userType;
    private String accessToken;
    private String id;
    private String verificationUriComplete;
    private String denyUri;
    private String flowType;
    private String context;
    private String state;
    private String deviceOS;
    /**
     * The capitalised name gives the accessors isEAPSuccess and setEAPSuccess. The flag sits
     * beside eapIdToken, but nothing here keeps the two consistent.
     */
    private boolean EAPSuccess;
    private String eapIdToken;
    private String idToken;
    /**
     * Both flags default to false, so an unset result reads the same as a recorded false.
     */
    private boolean savedIdATSuccess;
    /**
     * The array is stored and returned by reference, not copied, so edits a caller makes to the
     * returned JSONArray change this bean's list too.
     */
    private JSONArray refreshTokenList;

    public String getAuthReqId() {
        return authReqId;
    }

    public void setAuthReqId(String authReqId) {
        this.authReqId = authReqId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientRedirectUri() {
        return clientRedirectUri;
    }

    public void setClientRedirectUri(String clientRedirectUri) {
        this.clientRedirectUri = clientRedirectUri;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * The expiry is kept as text; this bean neither parses it nor compares it with the clock.
     */
    public String getPushExp() {
        return pushExp;
    }

    public void setPushExp(String pushExp) {
        this.pushExp = pushExp;
    }

    public String getTrId() {
        return trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVerificationUriComplete() {
        return verificationUriComplete;
    }

    public void setVerificationUriComplete(String verificationUriComplete) {
        this.verificationUriComplete = verificationUriComplete;
    }

    public String getDenyUri() {
        return denyUri;
    }

    public void setDenyUri(String denyUri) {
        this.denyUri = denyUri;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public boolean isEAPSuccess() {
        return EAPSuccess;
    }

    public void setEAPSuccess(boolean EAPSuccess) {
        this.EAPSuccess = EAPSuccess;
    }

    public String getEapIdToken() {
        return eapIdToken;
    }

    public void setEapIdToken(String eapIdToken) {
        this.eapIdToken = eapIdToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public boolean isSavedIdATSuccess() {
        return savedIdATSuccess;
    }

    public void setSavedIdATSuccess(boolean savedIdATSuccess) {
        this.savedIdATSuccess = savedIdATSuccess;
    }

    public JSONArray getRefreshTokenList() {
        return refreshTokenList;
    }

    /**
     * Passing null clears the list, after which the getter returns null rather than an empty
     * array.
     */
    public void setRefreshTokenList(JSONArray refreshTokenList) {
        this.refreshTokenList = refreshTokenList;
    }
}
