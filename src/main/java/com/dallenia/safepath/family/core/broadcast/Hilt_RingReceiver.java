/*
 * Abstract base that injects the RingManager of RingReceiver once, on the first broadcast, with
 * double-checked locking over injected and injectLock. It ends without calling the base class's
 * onReceive.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;
import com.dallenia.safepath.family.core.managers.RingManager;

public abstract class Hilt_RingReceiver extends BaseBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    public Hilt_RingReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    // Throws ClassCastException unless the result of e0(context) implements
                    // RingReceiverEntryPoint; the next line also needs it to be an
                    // ActivityComponent.
                    RingReceiverEntryPoint entryPoint = (RingReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    ((RingReceiver) this).ringManager = (RingManager) ((ActivityComponent) entryPoint).ringManagerProvider.get();
                    this.injected = true;
                }
            }
        }
    }
}
