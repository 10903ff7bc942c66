package com.google.android.gms.gcm;

import android.os.Handler;

import com.att.astb.lib.authentication.LoginFlowController;
import com.att.astb.lib.comm.util.beans.MigrationResponse;
import com.att.astb.lib.comm.util.beans.Token;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.SeamlessMigrationResponse;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.exceptions.SDKError;
import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.login.FetchListOfUsersListener;
import com.att.astb.lib.services.UserListCallback;
import com.att.astb.lib.util.VariableKeeper;
import com.att.halox.common.beans.AccessToken;
import com.att.halox.common.oauth.AccessTokenResponse;
import com.att.halox.common.utils.MyError;

import java.util.ArrayList;
import java.util.List;

/**
 * App code under a library package name: the login SDK's answers on the main thread. Selector 27
 * hands the saved users (without their tokens) to a FetchListOfUsersListener; 28 is the token
 * migration's listener: its result ends the migration and reaches the host's listener. Selector
 * 26 is the QR/push sign-in's refresh of the most recent saved user (b_2 the user, d_2 the saved
 * users, e_2 the ShapeSecurity): new tokens sign in, a refusal goes on to the saved users.
 */
public final class e implements UserListCallback, SeamlessMigrationResponse, AccessTokenResponse {
    public final Object b_2;
    public final Handler c_2;
    public final Object d_2;
    public final Object e_2;
    public final int a;

    public e(Object user, Object security, Object savedUsers, int selector, int unused) {
        this.b_2 = user;
        this.c_2 = null;
        this.d_2 = savedUsers;
        this.e_2 = security;
        this.a = selector;
    }

    public e(Object authnContext, Handler handler, Object listener, int selector) {
        this.b_2 = authnContext;
        this.c_2 = handler;
        this.d_2 = listener;
        this.e_2 = null;
        this.a = selector;
    }

    @Override
    public void onSuccess(AccessToken accessToken) {
        userLogonInfo user = (userLogonInfo) b_2;
        Token token = new Token(accessToken.getAccess_token(), user.getUserid());
        token.setRefresh_token(accessToken.getRefresh_token());
        token.setId_token(accessToken.getId_token());
        token.setClientID(user.getClientID());
        // the saved-user list (y0) carries no keep-me-signed-in flag: the stored user's is kept
        token.setKms(com.google.android.gms.dynamite.e.w0(user.getUserid()).isKeepMeSignedIn());
        LoginFlowController.handleLoginSuccess(token, null, (ShapeSecurity) e_2);
    }

    @Override
    public void onFailure(MyError error) {
        LoginFlowController.handleSavedUsers((userLogonInfo) b_2, (ArrayList) d_2, (ShapeSecurity) e_2);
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
