package com.att.halox.HaloCHotUpdate.utils;

/** Receives the service-info reply as it came. */
public interface ServiceInfoListener {
    void onResponse(String response);
}
