package com.att.halox.common.core;

/** Receives the platform's push token and messages. */
public interface FireBaseNotificationListener {
    void onTokenRefresh(String token);

    void onMessageReceived(String data);
}
