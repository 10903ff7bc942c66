package com.google.android.gms.gcm;

import android.os.Handler;

import com.att.astb.lib.comm.util.beans.MigrationResponse;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.SeamlessMigrationResponse;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.login.FetchListOfUsersListener;
import com.att.astb.lib.services.UserListCallback;
import com.att.astb.lib.util.VariableKeeper;

import java.util.List;

/**
 * App code under a library package name: the login SDK's answers on the main thread. Selector 27
 * hands the saved users (without their tokens) to a FetchListOfUsersListener; 28 is the token
 * migration's listener: its result ends the migration and reaches the host's listener.
 */
public final class e implements UserListCallback, SeamlessMigrationResponse {
    public final Object b_2;
    public final Handler c_2;
    public final Object d_2;
    public final int a;

    public e(Object authnContext, Handler handler, Object listener, int selector) {
        this.b_2 = authnContext;
        this.c_2 = handler;
        this.d_2 = listener;
        this.a = selector;
    }

    @Override
    public void onResponse(List<userLogonInfo> users, String errorCode) {
        List stripped = AuthnContext.stripSensitiveDataFromList((AuthnContext) b_2, users);
        c_2.post(() -> ((FetchListOfUsersListener) d_2).onResponse(stripped));
    }

    @Override
    public void onSuccess(MigrationResponse response) {
        VariableKeeper.isMigrationInProgress = false;
        ((SeamlessMigrationResponse) d_2).onSuccess(response);
    }

    @Override
    public void onFailure(SDKError error) {
        VariableKeeper.isMigrationInProgress = false;
        ((SeamlessMigrationResponse) d_2).onFailure(error);
    }
}
