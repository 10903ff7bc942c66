package com.att.halox.common.core;

/** Receives the outcome of a PIN update. */
public interface FNUpdatePinListener {
    void onSuccess();
    void onFailure(String error);
}
