/*
 * On a boot broadcast, records a boot timestamp and replays the current location-permission state
 * to the location controller. onReceive only calls ensureInjected, which fills the three
 * dependencies once under double-checked locking and then hands the broadcast to the session base
 * class. onSessionReceive reads those fields, so injection has to happen before the base class
 * runs. The boot timestamp is written into the preferences held by TrustedTimeHelper.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.broadcast.base.BaseSessionBroadcastReceiver;
import com.dallenia.safepath.family.core.helpers.parentalcontrol.TrustedTimeHelper;
import com.dallenia.safepath.family.core.location.LocationController;
import com.dallenia.safepath.family.core.managers.PermissionManager;
import com.dallenia.safepath.family.shared.data.model.LocationPermission;

import timber.log.Timber;

public class BootReceiver extends BaseSessionBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();
    public LocationController locationService;
    public TrustedTimeHelper parentalControl;
    public PermissionManager permissionManager;

    public BootReceiver() {
    }

    public final void ensureInjected(Context context, Intent intent) {
        if(!this.injected) {
            synchronized(this.injectLock) {
                if(!this.injected) {
                    // Both casts must succeed: the object returned by e0(context) has to implement
                    // BootReceiverEntryPoint and ActivityComponent.
                    ActivityComponent component = (ActivityComponent) (BootReceiverEntryPoint) com.google.android.gms.dynamite.e.e0(context);
                    this.permissionManager = component.permissionManager();
                    this.locationService = (LocationController) component.locationControllerProvider.get();
                    this.parentalControl = (TrustedTimeHelper) component.trustedTimeHelperProvider.get();
                    this.injected = true;
                }
            }
        }

        // Runs on every broadcast, not only the first, and always after the fields are set.
        // onReceive makes no other call, so this line is the only route into the base class's
        // handling.
        super.onReceive(context, intent);
    }

    @Override
    public final void onSessionReceive(Context context, Intent intent) {
        TrustedTimeHelper trustedTimeHelper = this.parentalControl;
        Timber.Forest.i("onBootReceived", new Object[0]);
        SharedPreferences preferences = trustedTimeHelper.preferences;
        // Boot time derived from the current time, corrected by the stored delta when there is one
        long trustedBootDate = preferences.getLong("X-phonenear-boot-date-delta", 0L) != 0L
                ? trustedTimeHelper.getCurrentTime() - SystemClock.elapsedRealtime() - preferences.getLong("X-phonenear-boot-date-delta", 0L)
                : trustedTimeHelper.getCurrentTime() - SystemClock.elapsedRealtime();
        // Example: getCurrentTime() of 1,000,000 and elapsedRealtime() of 400,000 give 600,000;
        // with a stored delta of 5,000 the saved value is 595,000. A zero delta gives the same
        // result as the other branch, so the check only avoids a second read. apply() updates the
        // in-memory preferences at once and writes to disk in the background.
        preferences.edit().putLong("X-phonenear-trusted-boot-date", trustedBootDate).apply();
        // Foreground and background grants are checked independently, so the controller gets
        // exactly two calls: one from the foreground pair and one from the background pair.
        LocationPermission locationPermission = this.permissionManager.getLocationPermission();
        if (locationPermission.isForegroundLocationGranted()) {
            this.locationService.onForegroundLocationGranted();
        } else {
            this.locationService.onForegroundLocationDenied();
        }
        if (locationPermission.isBackgroundLocationGranted()) {
            this.locationService.onBackgroundLocationGranted();
        } else {
            this.locationService.onBackgroundLocationDenied(false);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.ensureInjected(context, intent);
    }
}
