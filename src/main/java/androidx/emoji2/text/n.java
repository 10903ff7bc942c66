package androidx.emoji2.text;

import android.os.Handler;

import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.login.FetchListOfUsersListener;

/** App code under a library package name: selector 7 lists the saved users off the main thread. */
public final class n implements Runnable {
    public final Object b_2;
    public final Object c_2;
    public final Object d_2;
    public final int a;

    public n(Object authnContext, Object handler, Object listener, int selector) {
        this.b_2 = authnContext;
        this.c_2 = handler;
        this.d_2 = listener;
        this.a = selector;
    }

    @Override
    public void run() {
        AuthnContext.runAcquireAllUsers((AuthnContext) b_2, (Handler) c_2, (FetchListOfUsersListener) d_2);
    }
}
