/*
 * Abstract base that fills the UsbStateManager and SessionManager of UsbReceiver on the first
 * broadcast. Double-checked locking on the volatile injected flag and injectLock keeps this to one
 * run even when broadcasts race. A subclass override of onReceive must call this before it touches
 * either field.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;
import com.dallenia.safepath.family.core.managers.UsbStateManager;
import com.dallenia.safepath.family.core.managers.session.SessionManager;

public abstract class Hilt_UsbReceiver extends BaseBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    public Hilt_UsbReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    UsbReceiverEntryPoint entryPoint = (UsbReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    // Ties this base class to UsbReceiver: any other subclass throws
                    // ClassCastException here.
                    UsbReceiver receiver = (UsbReceiver) this;
                    ActivityComponent component = (ActivityComponent) entryPoint;
                    receiver.usbStateManager = (UsbStateManager) component.usbStateManagerProvider.get();
                    receiver.sessionManager = (SessionManager) component.sessionManagerProvider.get();
                    this.injected = true;
                }
            }
        }
    }
}
