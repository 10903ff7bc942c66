/*
 * Holds four strings beside the BaseRequest fields, the user key and the notification flow, method
 * and value; OAuthContext.CredentialVerifiIdentity takes it and reports through
 * VerifiIdentityListener.
 */
package com.att.halox.common.beans;

/** An identity check request: the user and how to notify them. */
public class VerifiIdentityRequestBean extends BaseRequest {
    private String userid_ccid_GUID;
    private String notification_flow;
    private String notification_method;
    private String notification_value;

    /**
     * Only a no-argument constructor exists, so every field starts null and each must be filled
     * through its setter.
     */
    public VerifiIdentityRequestBean() {
    }

    public String getUserid_ccid_GUID() {
        return userid_ccid_GUID;
    }

    public void setUserid_ccid_GUID(String userid_ccid_GUID) {
        this.userid_ccid_GUID = userid_ccid_GUID;
    }

    public String getNotification_flow() {
        return notification_flow;
    }

    public void setNotification_flow(String notification_flow) {
        this.notification_flow = notification_flow;
    }

    public String getNotification_method() {
        return notification_method;
    }

    public void setNotification_method(String notification_method) {
        this.notification_method = notification_method;
    }

    public String getNotification_value() {
        return notification_value;
    }

    public void setNotification_value(String notification_value) {
        this.notification_value = notification_value;
    }
}
