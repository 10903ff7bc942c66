package com.bumptech.glide;

import com.att.astb.lib.comm.util.beans.TokenMigrationBean;
import com.att.astb.lib.comm.util.beans.userLogonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * App code under a library package name: the login SDK's token-migration state: the results of
 * the current migration (b_2) and the last signed-in user when it began (a_3).
 */
public final class c {
    public static List<TokenMigrationBean> b_2 = new ArrayList<>();
    public static String a_3;

    private c() {
    }

    /**
     * Moves a saved user to newClientId; with dropRefreshToken the refresh token is removed, so
     * the user signs in again by the form.
     */
    public static void m(String userId, String newClientId, Object unused, boolean dropRefreshToken, TokenMigrationBean result) {
        userLogonInfo info = com.google.android.gms.dynamite.e.w0(com.google.android.gms.dynamite.e.v0(userId));
        if (info == null || info.getToken() == null) return;
        info.getToken().setClientID(newClientId);
        if (dropRefreshToken) {
            info.getToken().setRefresh_token(null);
        }
        com.google.android.gms.dynamite.e.C(info.getToken(), false);
    }
}
