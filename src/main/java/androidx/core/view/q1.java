package androidx.core.view;

import android.os.Handler;

import com.att.astb.lib.comm.util.handler.SDKTokenResponser;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;

/**
 * App code under a library package name: selector 2 refreshes the session of the given user
 * with its saved refresh token (androidx.appcompat.view.menu.g's refresh).
 */
public final class q1 implements Runnable {
    public final Object b_2;
    public final SDKTokenResponser c_2;
    public final String d_2;
    public final Handler e_2;
    public final ShapeSecurity f_2;
    public final int a;

    public q1(Object authnContext, SDKTokenResponser callBack, String userId, Handler handler, ShapeSecurity security, int selector) {
        this.b_2 = authnContext;
        this.c_2 = callBack;
        this.d_2 = userId;
        this.e_2 = handler;
        this.f_2 = security;
        this.a = selector;
    }

    @Override
    public void run() {
        androidx.appcompat.view.menu.g.refresh(d_2, c_2, e_2, f_2);
    }
}
