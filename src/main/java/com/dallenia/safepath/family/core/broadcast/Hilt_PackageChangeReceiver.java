/*
 * Abstract base that fills the SessionManager of PackageChangeReceiver on the first broadcast.
 * Double-checked locking means concurrent first broadcasts do the work only once. It doesn't
 * forward to the base class's onReceive, so a subclass override calls this before it reads
 * sessionManager.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;
import com.dallenia.safepath.family.core.managers.session.SessionManager;

public abstract class Hilt_PackageChangeReceiver extends BaseBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    public Hilt_PackageChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    PackageChangeReceiverEntryPoint entryPoint = (PackageChangeReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    ((PackageChangeReceiver) this).sessionManager = (SessionManager) ((ActivityComponent) entryPoint).sessionManagerProvider
                            .get();
                    // Set only after sessionManager is assigned, so the check outside the lock can
                    // rely on it.
                    this.injected = true;
                }
            }
        }
    }
}
