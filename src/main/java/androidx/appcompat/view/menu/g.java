package androidx.appcompat.view.menu;

import android.os.Handler;

import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.SDKTokenResponser;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.login.RefreshFailureRunnable;
import com.att.astb.lib.login.SeamlessLoginRunnable;
import com.att.astb.lib.util.VariableKeeper;

import androidx.security.crypto.EncryptedSharedPreferences;

/**
 * App code under a library package name: selector 3 refreshes the session of the last signed-in
 * user with its refresh token (behind no screen); a missing user or one of another client gets
 * 201.9. The new tokens go to callBack.
 */
public final class g implements Runnable {
    public final Object b_2;
    public final SDKTokenResponser c_2;
    public final Handler d_2;
    public final ShapeSecurity e_2;
    public final int a;

    public g(Object authnContext, SDKTokenResponser callBack, Handler handler, ShapeSecurity security, int selector) {
        this.b_2 = authnContext;
        this.c_2 = callBack;
        this.d_2 = handler;
        this.e_2 = security;
        this.a = selector;
    }

    @Override
    public void run() {
        EncryptedSharedPreferences prefs = com.google.android.gms.dynamite.e.k0("attsdk_default");
        String last = prefs == null ? null : prefs.getString("thelastloginuserid", null);
        refresh(last, c_2, d_2, e_2);
    }

    /** Signs userId in again by its saved refresh token, or reports 201.9. */
    public static void refresh(String userId, SDKTokenResponser callBack, Handler handler, ShapeSecurity security) {
        VariableKeeper.sdkTokenResponser = callBack;
        String stored = userId == null ? null : com.google.android.gms.dynamite.e.v0(userId);
        userLogonInfo info = stored == null || stored.isEmpty() ? null : com.google.android.gms.dynamite.e.w0(stored);
        if (info == null || info.getToken() == null || info.getClientID() == null
                || !info.getClientID().equals(VariableKeeper.currentClientID)) {
            handler.post(new RefreshFailureRunnable(userId, 0));
            return;
        }
        handler.post(new SeamlessLoginRunnable(info, security, 0));
    }
}
