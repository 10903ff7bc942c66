package com.att.halox.common.core;

/** Told of a forgotten-password change applied. */
public interface ForgotPasswordListener {
    void onSuccess();
    void onFailure(String error);
}
