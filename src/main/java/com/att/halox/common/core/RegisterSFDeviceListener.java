package com.att.halox.common.core;

/** Receives the device registration reply. */
public interface RegisterSFDeviceListener {
    void onComplete(String response);
}
