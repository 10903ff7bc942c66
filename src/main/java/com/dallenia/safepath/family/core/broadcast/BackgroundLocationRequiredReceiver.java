/*
 * Cancels one notification when this broadcast arrives. On every receipt, onReceive first calls
 * ensureInjected, which fills locationService once under double-checked locking. It then uses that
 * controller's context to reach the notification manager and cancel the notification posted under
 * tag "b" and id 1.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.core.location.LocationController;

public class BackgroundLocationRequiredReceiver extends BaseBroadcastReceiver {
    /**
     * Read outside the lock, so it is volatile: a true value written inside the lock is then
     * visible to other threads. It is set only after locationService is assigned.
     */
    public volatile boolean injected = false;
    public final Object injectLock = new Object();
    public LocationController locationService;

    public BackgroundLocationRequiredReceiver() {
    }

    public final void ensureInjected(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    // The object returned by e0(context) has to implement both the entry-point
                    // interface and ActivityComponent, or one of these casts throws
                    // ClassCastException.
                    this.locationService = (LocationController) ((ActivityComponent) (BackgroundLocationRequiredReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context)).locationControllerProvider
                            .get();
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.ensureInjected(context, intent);
        // The cancel only matches a notification posted with this same tag and id; if none
        // matches, the call does nothing.
        ClassSetKt.getNotificationManager(this.locationService.context).cancel("b", 1);
    }
}
