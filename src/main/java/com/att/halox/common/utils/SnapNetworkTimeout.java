/*
 * Runs when the wait for a cellular network ends. It shuts down its executor and then, unless
 * SnapNetworkCallback has already claimed the call, marks it done, unregisters that callback and
 * reports error 102. Because done is checked and set under the callback's lock, at most one of the
 * two answers the listener.
 */
package com.att.halox.common.utils;

import android.net.ConnectivityManager;

import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.core.AuthsvcRequestListener;

import java.util.concurrent.ScheduledExecutorService;

/** Gives up on the cellular network a SNAP/MSP call waits for: error 102 unless it came. */
public final class SnapNetworkTimeout implements Runnable {
    private final ConnectivityManager cm;
    private final ScheduledExecutorService executor;
    private final SnapNetworkCallback callback;
    private final AuthsvcRequestListener listener;
    private final int isSnap;

    public SnapNetworkTimeout(ConnectivityManager cm, ScheduledExecutorService executor, SnapNetworkCallback callback, AuthsvcRequestListener listener, int isSnap) {
        this.cm = cm;
        this.executor = executor;
        this.callback = callback;
        this.listener = listener;
        this.isSnap = isSnap;
    }

    @Override
    public void run() {
        // This runs on every timeout, even when the network already came. After shutdown the
        // executor accepts no new tasks.
        executor.shutdown();
        synchronized (callback) {
            // onAvailable got there first, so the request is already in flight and nothing is
            // reported.
            if (callback.done) return;
            callback.done = true;
        }
        // On this path nothing else unregisters the callback, because release in
        // SnapNetworkCallback only runs after a reply.
        cm.unregisterNetworkCallback(callback);
        AuthsvcError error = new AuthsvcError();
        error.setError_code("102");
        error.setError_description("Cellular network not available in time");
        listener.onFailed(error);
    }
}
