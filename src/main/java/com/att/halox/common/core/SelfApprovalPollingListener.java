package com.att.halox.common.core;

/** Receives the state of a push approval being polled. */
public interface SelfApprovalPollingListener {
    void onSuccess(String response);

    void onFailure(String error);
}
