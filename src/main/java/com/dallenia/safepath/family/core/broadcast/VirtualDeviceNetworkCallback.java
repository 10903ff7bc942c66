/*
 * Schedules ReportVirtualDeviceWorker each time a network becomes available while the session is
 * logged in; every other network event keeps the default behaviour.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker;

import timber.log.Timber;

public final class VirtualDeviceNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Context context;

    public VirtualDeviceNetworkCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void onAvailable(Network network) {
        // The login check runs on each callback, so every newly available network while logged in
        // schedules the worker again. Nothing here prevents repeated scheduling across several
        // onAvailable calls.
        if (((ActivityComponent) com.bumptech.glide.d.j1()).sessionManager().isLoggedIn()) {
            Timber.Forest.i("Scheduled ReportVirtualDeviceWorker from networkCallback", new Object[0]);
            ReportVirtualDeviceWorker.Companion.schedule(this.context);
        }
    }
}
