package com.att.halox.common.core;

/** Told of a one-time code sent. */
public interface FNOTPListener {
    void onSuccess();
    void onFailure(String error);
}
