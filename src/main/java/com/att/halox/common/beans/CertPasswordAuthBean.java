package com.att.halox.common.beans;

/** A certificate + ID/password sign-in request. */
public class CertPasswordAuthBean extends BaseRequest {
    private String postUrl;

    public CertPasswordAuthBean() {
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }
}
