package com.att.halox.common.core;

/** Receives the consent permission reply. */
public interface ConsentPermissionResponseListener {
    void onSuccess(String response);
    void onFailure(String error);
}
