/*
 * Stand-in for the app's service that re-establishes the local VPN after a delay (the tree does
 * not hold it): it takes the start request with its delay. See LocalVpnService.
 */
package com.dallenia.safepath.family.core.services.foreground;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class LocalVpnReestablishForegroundService extends Service {
    public static final String EXTRA_DELAY_MS = "EXTRA_DELAY_MS";

    public static void start(Context context, long delayMs) {
        context.startService(new Intent(context, LocalVpnReestablishForegroundService.class).putExtra(EXTRA_DELAY_MS, delayMs));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
