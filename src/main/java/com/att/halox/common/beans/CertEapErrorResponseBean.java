package com.att.halox.common.beans;

/** The outcome of a failed certificate sign-in. */
public class CertEapErrorResponseBean {
    private String result;

    public CertEapErrorResponseBean() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
