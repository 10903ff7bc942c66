/*
 * Writes error and debug messages to the Android log. A null message is logged as the text "null".
 */
package com.att.halox.common.utils;

import android.util.Log;

/** The platform's log. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
