package com.att.halox.common.X509CertUtils;

import com.att.halox.common.beans.CertEapErrorResponseBean;

/** Receives a certificate sign-in's reply: the server's body, or the failure. */
public interface WebResponseCallBack {
    void onSuccess(String response);

    void onFailure(CertEapErrorResponseBean error);
}
