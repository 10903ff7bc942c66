package com.att.halox.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.AuthsvcResponse;
import com.att.halox.common.beans.DeviceAuthsvcRequestBean;
import com.att.halox.common.beans.SnapApiRequestBean;
import com.att.halox.common.core.AuthsvcRequestListener;

import java.util.Map;

/**
 * Waits for the cellular network that a SNAP (isSnap 1) or MSP (0) token call needs, then sends
 * the call over it once.
 */
public final class SnapNetworkCallback extends ConnectivityManager.NetworkCallback {
    private final HaloXCommonPlatform platform;
    private final ConnectivityManager cm;
    private final Context context;
    private final DeviceAuthsvcRequestBean deviceBean;
    private final SnapApiRequestBean snapBean;
    private final AuthsvcRequestListener listener;
    private final Map<String, String> headers;
    private final int isSnap;
    /** Set once the network came (or the timeout fired), so only one of the two answers. */
    volatile boolean done;

    public SnapNetworkCallback(HaloXCommonPlatform platform, ConnectivityManager cm, Context context, DeviceAuthsvcRequestBean deviceBean, SnapApiRequestBean snapBean, AuthsvcRequestListener listener, Map<String, String> headers, int isSnap) {
        this.platform = platform;
        this.cm = cm;
        this.context = context;
        this.deviceBean = deviceBean;
        this.snapBean = snapBean;
        this.listener = listener;
        this.headers = headers;
        this.isSnap = isSnap;
    }

    @Override
    public void onAvailable(Network network) {
        synchronized (this) {
            if (done) return;
            done = true;
        }
        cm.bindProcessToNetwork(network);
        // the call is sent later, on the task queue: the binding and the network request last until it answers
        platform.submitSnapRequest(context, deviceBean, snapBean, new AuthsvcRequestListener() {
            @Override
            public void onSuccess(AuthsvcResponse response) {
                release();
                listener.onSuccess(response);
            }

            @Override
            public void onFailed(AuthsvcError error) {
                release();
                listener.onFailed(error);
            }
        }, headers, isSnap == 1);
    }

    private void release() {
        cm.bindProcessToNetwork(null);
        cm.unregisterNetworkCallback(this);
    }
}
