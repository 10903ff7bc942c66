package com.att.halox.common.beans;

/** A device secret and the URL it belongs to. */
public class SecretKeyResponseBean {
    private String secretKeyUrl;
    private String secretKey;

    public SecretKeyResponseBean(String secretKeyUrl, String secretKey) {
        this.secretKeyUrl = secretKeyUrl;
        this.secretKey = secretKey;
    }

    public String getSecretKeyUrl() {
        return secretKeyUrl;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
