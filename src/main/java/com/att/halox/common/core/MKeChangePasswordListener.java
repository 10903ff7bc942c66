package com.att.halox.common.core;

/** Receives the change-password reply. */
public interface MKeChangePasswordListener {
    void onSuccess(String response);
}
