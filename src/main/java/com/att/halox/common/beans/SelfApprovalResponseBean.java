/*
 * Holds the status and auth request id that SelfApprovalPushListener.onSuccess receives; both are
 * set only through the constructor.
 */
package com.att.halox.common.beans;

/** The reply to a push approval request. */
public class SelfApprovalResponseBean {
    private String status;
    private String authReqId;

    public SelfApprovalResponseBean(String status, String authReqId) {
        this.status = status;
        this.authReqId = authReqId;
    }

    public String getStatus() {
        return status;
    }

    public String getAuthReqId() {
        return authReqId;
    }
}
