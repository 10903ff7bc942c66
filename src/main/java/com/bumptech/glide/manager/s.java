package com.bumptech.glide.manager;

import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.login.FetchUserInfoListener;
import com.att.astb.lib.login.RefreshFailureRunnable;
import com.att.astb.lib.ui.LoginUI;
import com.att.astb.lib.util.VariableKeeper;

/**
 * App code under a library package name: the re-login of the most recent user. A saved user of
 * this client is signed in again (by refresh token when kept signed in, else the form with the ID
 * locked); with none, the caller gets 201.9.
 */
public final class s implements FetchUserInfoListener {
    public final Object b_2;
    public final ShapeSecurity c_2;
    public final boolean d_2;

    public s(Object authnContext, ShapeSecurity security, boolean isMultiUser) {
        this.b_2 = authnContext;
        this.c_2 = security;
        this.d_2 = isMultiUser;
    }

    @Override
    public void onSucess(userLogonInfo info) {
        if (info == null) {
            new RefreshFailureRunnable(null, 0).run();
            return;
        }
        VariableKeeper.userID = info.getUserid();
        LoginUI.showReAuthOrDoUpdate(d_2, c_2);
    }
}
