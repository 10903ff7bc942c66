package com.att.halox.common.core;

/** Receives the JSON web key set. */
public interface JwksPublicKeyResponseListener {
    void onSuccess(String response);
}
