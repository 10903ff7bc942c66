/*
 * Receives the migration's outcome: a MigrationResponse on success, or an SDKError such as 2001 or
 * 902.
 */
package com.att.astb.lib.comm.util.handler;

import com.att.astb.lib.comm.util.beans.MigrationResponse;
import com.att.astb.lib.exceptions.SDKError;

public interface SeamlessMigrationResponse {
    void onSuccess(MigrationResponse response);

    void onFailure(SDKError error);
}
