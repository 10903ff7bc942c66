package com.afollestad.materialdialogs.utils;

import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.services.UserListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * App code under a library package name: the login SDK's saved-user check. Each listed user is
 * read in full from its encrypted store (its tokens and keep-me-signed-in); users kept signed in
 * are listed, others only when keepNotSignedIn. Their tokens are checked at the server when used.
 */
public final class c {
    private c() {
    }

    public static void k(List<userLogonInfo> users, boolean keepNotSignedIn, boolean onlyKeptSignedIn, UserListCallback callback) {
        List<userLogonInfo> out = new ArrayList<>();
        if (users != null) {
            for (userLogonInfo listed : users) {
                userLogonInfo user = com.google.android.gms.dynamite.e.w0(listed.getUserid());
                if (user == null || user.getToken() == null) continue;
                if (user.isKeepMeSignedIn() || (keepNotSignedIn && !onlyKeptSignedIn)) out.add(user);
            }
        }
        callback.onResponse(out, null);
    }
}
