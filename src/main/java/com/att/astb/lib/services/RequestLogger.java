package com.att.astb.lib.services;

import com.mycomm.YesHttp.core.YesLog;

/** The SDK's request logging and its usage-tracking gate. */
public final class RequestLogger {
    /** Set by the host to keep the SDK's screens from reporting usage metrics. */
    public static volatile boolean trackingSuppressed;

    private RequestLogger() {
    }

    /** Whether usage tracking is off; page names the screen asking. */
    public static boolean isTrackingSuppressed(String page) {
        return trackingSuppressed;
    }

    /** Logs a server reply under a label. */
    public static void log(String label, String response, YesLog logger) {
        if (logger != null) {
            logger.e(label + response);
        }
    }
}
