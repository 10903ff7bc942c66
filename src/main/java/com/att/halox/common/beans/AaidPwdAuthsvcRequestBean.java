/*
 * Adds a policy id and a response mode to BaseRequest's client, state, URL and extra form data, as
 * plain fields that start null and have getters and setters.
 */
package com.att.halox.common.beans;

/** A password authentication request to the authentication service. */
public class AaidPwdAuthsvcRequestBean extends BaseRequest {
    private String policyId;
    private String response_mode;

    public AaidPwdAuthsvcRequestBean() {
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
}
