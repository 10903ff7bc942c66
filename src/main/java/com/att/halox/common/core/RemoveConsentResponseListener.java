package com.att.halox.common.core;

/** Receives the remove-consent reply. */
public interface RemoveConsentResponseListener {
    void onSuccess(String response);
    void onFailure(String error);
}
