/*
 * Runnable that hands a fixed SDKError to the migration listener, with its description looked up
 * by the same code, so the failure is delivered on whatever thread runs it.
 */
package com.att.astb.lib.services;

import com.att.astb.lib.comm.util.handler.SeamlessMigrationResponse;
import com.att.astb.lib.exceptions.SDKError;

/** Reports a failed token migration: 0 the migration failed (2001), 1 no user could be migrated (902). */
public final class MigrationErrorNotifier implements Runnable {
    private final SeamlessMigrationResponse listener;
    private final int kind;

    public MigrationErrorNotifier(SeamlessMigrationResponse listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 gives 902, not only 1.
        if (kind == 0) {
            listener.onFailure(new SDKError("2001", "Token migration failed", androidx.work.impl.model.f.i("2001")));
        } else {
            listener.onFailure(new SDKError("902", "Invalid input parameters", androidx.work.impl.model.f.i("902")));
        }
    }
}
