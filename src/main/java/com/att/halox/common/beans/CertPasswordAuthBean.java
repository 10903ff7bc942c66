package com.att.halox.common.beans;

/** A certificate + ID/password sign-in request. */
public class CertPasswordAuthBean extends BaseRequest {
    private String postUrl;

    public CertPasswordAuthBean() {
    }

    /** The path after the request URL; none is "" (it is appended to the URL as it is). */
    public String getPostUrl() {
        return postUrl == null ? "" : postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }
}
