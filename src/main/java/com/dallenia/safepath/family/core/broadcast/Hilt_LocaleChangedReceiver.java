/*
 * Abstract base that injects the GeocodingManager into LocaleChangedReceiver once, on the first
 * broadcast, guarded by the volatile injected flag and injectLock. Later broadcasts skip the lock
 * entirely. The base class's onReceive is not called from here.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.geocoding.api.GeocodingManager;
import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;

public abstract class Hilt_LocaleChangedReceiver extends BaseBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    public Hilt_LocaleChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    LocaleChangedReceiverEntryPoint entryPoint = (LocaleChangedReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    ((LocaleChangedReceiver) this).geocodingManager = (GeocodingManager) ((ActivityComponent) entryPoint).geocodingManagerProvider.get();
                    // Written after the manager is stored, so the unsynchronized check at the top
                    // never sees true alongside a null field.
                    this.injected = true;
                }
            }
        }
    }
}
