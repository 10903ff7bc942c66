/*
 * Holds a certificate OAuth token request's key alias, form data, auth type and user-agent value
 * as plain fields that start null, with client, state and URL from BaseRequest.
 */
package com.att.halox.common.beans;

/** A certificate OAuth token request: the key alias, the form data, the auth type and user agent. */
public class CertOAuthATforRTBean extends BaseRequest {
    private String alias;
    private String postData;
    private String auth_type;
    private String userAgentValue;

    public CertOAuthATforRTBean() {
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getUserAgentValue() {
        return userAgentValue;
    }

    public void setUserAgentValue(String userAgentValue) {
        this.userAgentValue = userAgentValue;
    }
}
