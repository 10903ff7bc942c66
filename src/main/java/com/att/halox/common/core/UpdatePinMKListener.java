package com.att.halox.common.core;

/** Told of a PIN update. */
public interface UpdatePinMKListener {
    void onSuccess();
    void onFailure(String error);
}
