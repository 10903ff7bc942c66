package com.att.halox.common.beans;

/** A device (EAP-AKA / SNAP) authentication request to the authentication service. */
public class DeviceAuthsvcRequestBean extends BaseRequest {
    private String policyId;
    private String response_mode;
    private String pushToken;
    private String mspToken;

    public DeviceAuthsvcRequestBean() {
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getResponse_mode() {
        return response_mode;
    }

    public void setResponse_mode(String response_mode) {
        this.response_mode = response_mode;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getMspToken() {
        return mspToken;
    }

    public void setMspToken(String mspToken) {
        this.mspToken = mspToken;
    }

    /** Keeps the MSP token that the SNAP call returned, to send with the device authentication. */
    public void buildMspToken(String mspToken) {
        this.mspToken = mspToken;
    }
}
