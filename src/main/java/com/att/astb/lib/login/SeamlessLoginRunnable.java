/*
 * Starts a seamless sign-in for one saved user when run. It stores the user's id in
 * VariableKeeper.userID, creates a SeamlessLoginHelper with the Context in e.b_2 and fixed metrics
 * labels, and calls loginWithRefreshToken with that id, VariableKeeper.currentClientID, the saved
 * refresh token and isUIVisible false. Both classId branches do the same thing. logonInfo and its
 * token must be non-null, since run dereferences both.
 */
package com.att.astb.lib.login;

import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.util.VariableKeeper;
import com.google.android.material.shape.e;

public final class SeamlessLoginRunnable implements Runnable {
    public final int classId;
    public final userLogonInfo logonInfo;
    public final ShapeSecurity security;

    public SeamlessLoginRunnable(userLogonInfo userlogoninfo, ShapeSecurity shapeSecurity, int i) {
        this.classId = i;
        this.logonInfo = userlogoninfo;
        this.security = shapeSecurity;
    }

    @Override
    public final void run() {
        int i = this.classId;
        userLogonInfo userlogoninfo = this.logonInfo;
        switch (i) {
            case 0:
                ShapeSecurity shapeSecurity = this.security;
                VariableKeeper.userID = userlogoninfo.getUserid();
                // Because isUIVisible is false, a missing refresh token or client id reports error
                // 201.9 instead of opening the re-login screen.
                new SeamlessLoginHelper(e.b_2, "User_SavedPassword", "Sign In", "/virtual/nativeoverview", "/halocsdk/virtual/seamlesslogin", "Common Login Seamless Pg").loginWithRefreshToken(userlogoninfo.getUserid(), VariableKeeper.currentClientID, userlogoninfo.getToken().getRefresh_token(), false, shapeSecurity);
                return;
            default:
                ShapeSecurity shapeSecurity2 = this.security;
                VariableKeeper.userID = userlogoninfo.getUserid();
                new SeamlessLoginHelper(e.b_2, "User_SavedPassword", "Sign In", "/virtual/nativeoverview", "/halocsdk/virtual/seamlesslogin", "Common Login Seamless Pg").loginWithRefreshToken(userlogoninfo.getUserid(), VariableKeeper.currentClientID, userlogoninfo.getToken().getRefresh_token(), false, shapeSecurity2);
                return;
        }
    }
}
