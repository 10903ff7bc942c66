/*
 * Abstract base that gives PowerSaveModeChangedReceiver its PermissionManager on the first
 * broadcast, guarded by a volatile flag and a lock. Only the first call pays for the casts and the
 * assignment.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;

public abstract class Hilt_PowerSaveModeChangedReceiver extends BaseBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    public Hilt_PowerSaveModeChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    PowerSaveModeChangedReceiverEntryPoint entryPoint = (PowerSaveModeChangedReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    ((PowerSaveModeChangedReceiver) this).permissionManager = ((ActivityComponent) entryPoint).permissionManager();
                    // Set after the field is written; the volatile write publishes that field to
                    // other threads.
                    this.injected = true;
                }
            }
        }
    }
}
