/*
 * Runnable that stores the migration's context, old and new client IDs, result Handler, response
 * listener and bot-defence headers, and hands them to AuthnContext.runSeamlessMigration when run.
 * Nothing happens at construction; the migration runs on whichever thread calls run().
 */
package com.att.astb.lib.login;

import android.os.Handler;

import com.att.astb.lib.comm.util.handler.SeamlessMigrationResponse;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;

/** Runs the token migration of all saved users off the main thread. */
public final class SeamlessMigrationStarter implements Runnable {
    private final AuthnContext authnContext;
    private final String oldClientId;
    private final String newClientId;
    private final Handler handler;
    private final SeamlessMigrationResponse response;
    private final ShapeSecurity security;

    public SeamlessMigrationStarter(AuthnContext authnContext, String oldClientId, String newClientId, Handler handler, SeamlessMigrationResponse response, ShapeSecurity security, int selector) {
        this.authnContext = authnContext;
        this.oldClientId = oldClientId;
        this.newClientId = newClientId;
        this.handler = handler;
        this.response = response;
        this.security = security;
    }

    @Override
    public void run() {
        // The values are passed as given; none is checked here.
        AuthnContext.runSeamlessMigration(authnContext, oldClientId, newClientId, handler, response, security);
    }
}
