package com.att.halox.common.core;

/** Receives a time-based one-time password. */
public interface TotpListener {
    void onSuccess(String totp);

    void onFailure(String error);
}
