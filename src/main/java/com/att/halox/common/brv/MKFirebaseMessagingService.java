package com.att.halox.common.brv;

import com.att.halox.common.base.HaloXCommonCore;

/**
 * The platform's push hand-over: a token or message that came before a listener was registered
 * is kept, and handed on once HaloXCommonCore.fireBaseNotificationListener is set.
 */
public final class MKFirebaseMessagingService {
    private static String pendingToken;
    private static String pendingData;

    private MKFirebaseMessagingService() {
    }

    public static void onToken(String token) {
        pendingToken = token;
        processRefreshedToken();
    }

    public static void onData(String data) {
        pendingData = data;
        processReceivedData();
    }

    public static void processRefreshedToken() {
        if (pendingToken != null && HaloXCommonCore.fireBaseNotificationListener != null) {
            HaloXCommonCore.fireBaseNotificationListener.onTokenRefresh(pendingToken);
            pendingToken = null;
        }
    }

    public static void processReceivedData() {
        if (pendingData != null && HaloXCommonCore.fireBaseNotificationListener != null) {
            HaloXCommonCore.fireBaseNotificationListener.onMessageReceived(pendingData);
            pendingData = null;
        }
    }
}
