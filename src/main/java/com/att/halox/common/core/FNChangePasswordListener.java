package com.att.halox.common.core;

/** Told of a password change. */
public interface FNChangePasswordListener {
    void onSuccess();
    void onFailure(String error);
}
