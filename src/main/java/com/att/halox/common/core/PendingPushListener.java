package com.att.halox.common.core;

/** Receives the pending push data. */
public interface PendingPushListener {
    void onSuccess(String response);
}
