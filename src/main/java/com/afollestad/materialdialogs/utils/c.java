package com.afollestad.materialdialogs.utils;

import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.services.UserListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * App code under a library package name: the login SDK's saved-user check. Users kept signed in
 * (a refresh token saved) are listed, others only when keepNotSignedIn; their tokens are checked
 * at the server when one is used.
 */
public final class c {
    private c() {
    }

    public static void k(List<userLogonInfo> users, boolean keepNotSignedIn, boolean onlyKeptSignedIn, UserListCallback callback) {
        List<userLogonInfo> out = new ArrayList<>();
        if (users != null) {
            for (userLogonInfo user : users) {
                boolean kept = user.isKeepMeSignedIn();
                if (kept || (keepNotSignedIn && !onlyKeptSignedIn)) out.add(user);
            }
        }
        callback.onResponse(out, null);
    }
}
