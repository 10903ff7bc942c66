package com.dallenia.safepath.family.core.services.foreground;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/** Starts a service that runs in the foreground (it must post its notification at once). */
public final class ForegroundServiceStarter {
    private ForegroundServiceStarter() {
    }

    public static void startService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
