package com.att.halox.common.beans;

/** A certificate + EAP + ID/password sign-in request. */
public class CertEapPasswordAuthBean extends BaseRequest {
    private String postUrl;
    private String redirect_uri;

    public CertEapPasswordAuthBean() {
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }
}
