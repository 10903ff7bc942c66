package com.att.halox.common.beans;

/** A certificate OAuth authorization-code request. */
public class CertOAuthInfoBean extends BaseRequest {
    public CertOAuthInfoBean() {
    }
}
