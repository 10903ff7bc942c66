/*
 * Abstract base that gives MultiUserReceiver its MultiUserManager and SessionManager on the first
 * broadcast. The volatile injected flag and injectLock make concurrent first calls do the work
 * once; later calls pass through with a single volatile read. A subclass override must call this
 * first.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;
import com.dallenia.safepath.family.core.managers.MultiUserManager;
import com.dallenia.safepath.family.core.managers.session.SessionManager;

public abstract class Hilt_MultiUserReceiver extends BaseBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    public Hilt_MultiUserReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    MultiUserReceiverEntryPoint entryPoint = (MultiUserReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    // this is cast to MultiUserReceiver, so only that class can get past this line
                    // as a subclass.
                    MultiUserReceiver receiver = (MultiUserReceiver) this;
                    ActivityComponent component = (ActivityComponent) entryPoint;
                    receiver.multiUserManager = (MultiUserManager) component.multiUserManagerProvider.get();
                    receiver.sessionManager = (SessionManager) component.sessionManagerProvider.get();
                    this.injected = true;
                }
            }
        }
    }
}
