package androidx.core.provider;

import com.att.astb.lib.util.LogUtil;

/** App code under a library package name: the login SDK's log line for a caught exception. */
public final class a {
    private a() {
    }

    public static void x(Exception ex, StringBuilder message) {
        LogUtil.LogMe(message.append(ex.getMessage()).toString());
    }
}
