package com.att.halox.common.beans;

/** A certificate + EAP + ID/password sign-in request. */
public class CertEapPasswordAuthBean extends BaseRequest {
    private String postUrl;
    private String redirect_uri;

    public CertEapPasswordAuthBean() {
    }

    /** The path after the request URL; none is "" (it is appended to the URL as it is). */
    public String getPostUrl() {
        return postUrl == null ? "" : postUrl;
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
