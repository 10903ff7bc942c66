package androidx.activity;

import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.login.FetchListOfUsersListener;
import com.att.astb.lib.login.InitializationListener;

/**
 * App code under a library package name: the login SDK's main-thread answers. Selector 21 tells
 * the host that initialisation is done; 20 answers a user-list request with no users.
 */
public final class n implements Runnable {
    public final Object b_2;
    public final int a;

    public n(Object listener, int selector) {
        this.b_2 = listener;
        this.a = selector;
    }

    @Override
    public void run() {
        if (a == 21) {
            AuthnContext.notifyInitComplete((InitializationListener) b_2);
        } else {
            AuthnContext.respondWithNoUsers((FetchListOfUsersListener) b_2);
        }
    }
}
