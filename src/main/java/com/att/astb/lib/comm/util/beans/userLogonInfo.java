/*
 * Serializable record of one saved user, with plain getters and setters and no checks between
 * fields. The token migration reads only the user ID and the temporary refresh token from it, and
 * it loads the stored Token it updates separately by that user ID.
 */
package com.att.astb.lib.comm.util.beans;

import java.io.Serializable;

/** A saved user of a client: the ID, its token and the keep-me-signed-in choice. Passed between screens as an extra. */
public class userLogonInfo implements Serializable {
    /**
     * The migration uses this as the key both to load the stored Token and to label its result
     * row.
     */
    private String userid;
    private String clientID;
    /**
     * The migration task does not read this field; it fetches the stored Token by user ID instead.
     */
    private Token token;
    private boolean keepMeSignedIn;
    /**
     * Source of the refresh token for migration; a null or empty value makes that user's result
     * 902 without any request being sent.
     */
    private String tempRefreshTokenHolder;
    private String tempServiceInfoHolder;
    /**
     * Kept as text; this class parses and checks no format.
     */
    private String timeStamp;
    private boolean fromIDCollision;
    private String id_token;
    private String ctnId;
    private String accessId;
    private String realUser;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public boolean isKeepMeSignedIn() {
        return keepMeSignedIn;
    }

    public void setKeepMeSignedIn(boolean keepMeSignedIn) {
        this.keepMeSignedIn = keepMeSignedIn;
    }

    public String getTempRefreshTokenHolder() {
        return tempRefreshTokenHolder;
    }

    public void setTempRefreshTokenHolder(String tempRefreshTokenHolder) {
        this.tempRefreshTokenHolder = tempRefreshTokenHolder;
    }

    public String getTempServiceInfoHolder() {
        return tempServiceInfoHolder;
    }

    public void setTempServiceInfoHolder(String tempServiceInfoHolder) {
        this.tempServiceInfoHolder = tempServiceInfoHolder;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isFromIDCollision() {
        return fromIDCollision;
    }

    public void setFromIDCollision(boolean fromIDCollision) {
        this.fromIDCollision = fromIDCollision;
    }

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String getCtnId() {
        return ctnId;
    }

    public void setCtnId(String ctnId) {
        this.ctnId = ctnId;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getRealUser() {
        return realUser;
    }

    public void setRealUser(String realUser) {
        this.realUser = realUser;
    }
}
