/*
 * Abstract base for NetworkStateReceiver that injects its NetworkStateManager and
 * PermissionManager once, then forwards every broadcast to the session base class. onReceive is
 * final, so subclasses can't change this order. Their own handling has to be reached through the
 * session base class after the forwarding.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseSessionBroadcastReceiver;
import com.dallenia.safepath.family.core.managers.NetworkStateManager;

public abstract class Hilt_NetworkStateReceiver extends BaseSessionBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    public Hilt_NetworkStateReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    NetworkStateReceiverEntryPoint entryPoint = (NetworkStateReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    NetworkStateReceiver receiver = (NetworkStateReceiver) this;
                    ActivityComponent component = (ActivityComponent) entryPoint;
                    receiver.networkStateManager = (NetworkStateManager) component.networkStateManagerProvider.get();
                    // PermissionManager comes from a method on the component rather than from a
                    // provider field.
                    receiver.permissionManager = component.permissionManager();
                    this.injected = true;
                }
            }
        }

        // Reached on every broadcast, after injection, so the fields are set before the session
        // base class runs.
        super.onReceive(context, intent);
    }
}
