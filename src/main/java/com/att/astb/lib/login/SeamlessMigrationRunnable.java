/*
 * Delivers a migration result to a SeamlessMigrationResponse when run. Every classId value, 0
 * through 3 and any other, calls onSuccess with the same stored response, so classId does not
 * change what happens; failures are never reported through this class.
 */
package com.att.astb.lib.login;

import com.att.astb.lib.comm.util.beans.MigrationResponse;
import com.att.astb.lib.comm.util.handler.SeamlessMigrationResponse;

public final class SeamlessMigrationRunnable implements Runnable {
    public final int classId;
    public final SeamlessMigrationResponse listener;
    public final MigrationResponse response;

    /**
     * listener is dereferenced in run, so it must be non-null by the time the runnable executes;
     * response is handed over unchanged.
     */
    public SeamlessMigrationRunnable(SeamlessMigrationResponse seamlessMigrationResponse, MigrationResponse migrationResponse, int i) {
        this.classId = i;
        this.listener = seamlessMigrationResponse;
        this.response = migrationResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        MigrationResponse migrationResponse = this.response;
        SeamlessMigrationResponse seamlessMigrationResponse = this.listener;
        switch (i) {
            case 0:
                seamlessMigrationResponse.onSuccess(migrationResponse);
                return;
            case 1:
                seamlessMigrationResponse.onSuccess(migrationResponse);
                return;
            case 2:
                seamlessMigrationResponse.onSuccess(migrationResponse);
                return;
            case 3:
                seamlessMigrationResponse.onSuccess(migrationResponse);
                return;
            default:
                seamlessMigrationResponse.onSuccess(migrationResponse);
                return;
        }
    }
}
