package com.att.halox.common.core;

/** Told whether the device info was updated. */
public interface UpdateInfoApiListener {
    void onSuccess();

    void onFailure(String error);
}
