package androidx.activity;

import com.att.astb.lib.login.AuthnContext;
import com.att.astb.lib.util.ConsumerSdkConfig;

/** App code under a library package name: selector 15 applies the host's SDK configuration off the main thread. */
public final class u implements Runnable {
    public final int a;
    public final Object b_2;
    public final Object c_2;

    public u(int selector, Object authnContext, Object config) {
        this.a = selector;
        this.b_2 = authnContext;
        this.c_2 = config;
    }

    @Override
    public void run() {
        AuthnContext.runInitConfig((AuthnContext) b_2, (ConsumerSdkConfig) c_2);
    }
}
