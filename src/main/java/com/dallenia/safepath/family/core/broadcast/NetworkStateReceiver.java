package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.dallenia.safepath.family.core.managers.NetworkStateManager;
import com.dallenia.safepath.family.core.managers.PermissionManager;

/** Told when connectivity changes, for a signed-in user; its base injects it. */
public class NetworkStateReceiver extends Hilt_NetworkStateReceiver {
    public NetworkStateManager networkStateManager;
    public PermissionManager permissionManager;

    @Override
    public void onSessionReceive(Context context, Intent intent) {
        // the tree holds no more of this receiver's work than its injection
    }
}
