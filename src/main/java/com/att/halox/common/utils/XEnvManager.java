package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.beans.XEnv;

/** Keeps the environment the host chose, so that the endpoints of later runs match it. */
public final class XEnvManager {
    private static final String PREFS = "HaloXEnv";
    private static final String KEY = "currentXEnv";

    private XEnvManager() {
    }

    public static void SaveUpdateCurrentXEnv(Context context, XEnv env) {
        if (context == null) return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, env == null ? XEnv.NONE.name() : env.name()).apply();
    }
}
