package com.att.halox.common.core;

/** Receives a web sign-in page's outcome. */
public interface WebViewResponseListener {
    void onSuccess(String response);

    void onFailure(String error);
}
