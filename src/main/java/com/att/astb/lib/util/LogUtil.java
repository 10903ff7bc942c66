/*
 * Writes debug messages to the Android log under one fixed tag, turning a null message into the
 * text "null".
 */
package com.att.astb.lib.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "LoginSDK";

    private LogUtil() {
    }

    public static void LogMe(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
