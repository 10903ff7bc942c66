package com.att.halox.common.pluginBoss.brv;

import com.att.halox.common.conf.GlobalSessionListener;

/** Holds the listener that the sessions of other apps on the device are reported to. */
public final class ReceiveDeviceSessions {
    private static GlobalSessionListener globalSessionListener;

    private ReceiveDeviceSessions() {
    }

    public static void setGlobalSessionListener(GlobalSessionListener listener) {
        globalSessionListener = listener;
    }

    public static GlobalSessionListener getGlobalSessionListener() {
        return globalSessionListener;
    }
}
