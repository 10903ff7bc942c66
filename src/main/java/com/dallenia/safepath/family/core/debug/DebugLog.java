package com.dallenia.safepath.family.core.debug;

import android.content.Context;

import timber.log.Timber;

/** Debug trail of what the app received. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void i(Context context, String message) {
        Timber.tag("DebugLog").i(message);
    }
}
