/*
 * Stand-in for the app's local VPN service, which the tree does not hold: a VpnService that takes
 * the start and restart requests. The VPN interface itself (a TUN device filtering by the
 * whitelist) can't be established under Robolectric, so none is.
 */
package com.dallenia.safepath.family.core.services;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

public class LocalVpnService extends VpnService {
    public static final String ACTION_START = "com.dallenia.safepath.family.core.services.LocalVpnService.START";
    public static final String ACTION_RESTART = "com.dallenia.safepath.family.core.services.LocalVpnService.RESTART";

    public static void start(Context context) {
        context.startService(new Intent(context, LocalVpnService.class).setAction(ACTION_START));
    }

    /** Restarts the VPN, so that it reads the whitelist again. */
    public static void restart(Context context) {
        context.startService(new Intent(context, LocalVpnService.class).setAction(ACTION_RESTART));
    }
}
