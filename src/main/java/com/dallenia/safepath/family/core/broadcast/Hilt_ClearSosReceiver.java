/*
 * Abstract base that, on the first broadcast through onReceive, gives ClearSosReceiver its
 * DataService and EventBus under double-checked locking. It does not call the base class's
 * onReceive. Subclasses must call this method themselves before they read either field.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;
import com.dallenia.safepath.family.core.data.service.DataService;

import org.greenrobot.eventbus.EventBus;

public abstract class Hilt_ClearSosReceiver extends BaseBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    public Hilt_ClearSosReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    ClearSosReceiverEntryPoint entryPoint = (ClearSosReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    // Any subclass other than ClearSosReceiver fails this cast.
                    ClearSosReceiver receiver = (ClearSosReceiver) this;
                    ActivityComponent component = (ActivityComponent) entryPoint;
                    receiver.dataService = (DataService) component.dataServiceProvider.get();
                    receiver.eventBus = (EventBus) component.eventBusProvider.get();
                    // Written only after both fields are assigned, so the unsynchronized check
                    // never sees true while a field is still null.
                    this.injected = true;
                }
            }
        }
    }
}
