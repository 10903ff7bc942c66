/*
 * Abstract base that fills the dependencies of AlarmsAndRemindersPermissionGrantedReceiver the
 * first time a broadcast reaches onReceive. Injection uses double-checked locking on injected and
 * injectLock. It writes dataService, parentalControlStateHelper and stringValue directly into the
 * subclass's fields. A subclass that overrides onReceive must call this method before it uses
 * those fields.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;
import com.dallenia.safepath.family.core.data.service.DataService;
import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlStateHelper;

public abstract class Hilt_AlarmsAndRemindersPermissionGrantedReceiver extends BaseBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    public Hilt_AlarmsAndRemindersPermissionGrantedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    AlarmsAndRemindersPermissionGrantedReceiverEntryPoint entryPoint = (AlarmsAndRemindersPermissionGrantedReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    // Casting this to the subclass means the class works only as that subclass's
                    // parent; any other subclass throws ClassCastException here.
                    AlarmsAndRemindersPermissionGrantedReceiver receiver = (AlarmsAndRemindersPermissionGrantedReceiver) this;
                    ActivityComponent component = (ActivityComponent) entryPoint;
                    receiver.dataService = (DataService) component.dataServiceProvider.get();
                    receiver.parentalControlStateHelper = (ParentalControlStateHelper) component.parentalControlStateHelperProvider.get();
                    receiver.stringValue = (String) component.stringValueProvider.get();
                    // Set last, after all three fields, so a thread that sees true through the
                    // volatile read also sees the assigned fields.
                    this.injected = true;
                }
            }
        }
    }
}
