package com.att.halox.common.core;

/** Receives the list of consented apps. */
public interface ConsentedAppResponseListener {
    void onSuccess(String response);
    void onFailure(String error);
}
