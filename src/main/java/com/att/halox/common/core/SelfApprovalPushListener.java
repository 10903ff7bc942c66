package com.att.halox.common.core;

import com.att.halox.common.beans.SelfApprovalResponseBean;

/** Receives the reply to a push approval request. */
public interface SelfApprovalPushListener {
    void onSuccess(SelfApprovalResponseBean response);

    void onFailure(String error);
}
