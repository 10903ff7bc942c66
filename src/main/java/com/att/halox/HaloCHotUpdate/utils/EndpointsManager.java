package com.att.halox.HaloCHotUpdate.utils;

import android.content.Context;

import com.att.halox.common.utils.EnvSelector;

/** The login SDK's endpoints on the auth platform, under the host that EnvSelector's setting names. */
public final class EndpointsManager {
    private EndpointsManager() {
    }

    public static String getRequestUrlForToken(Context context) {
        return EnvSelector.baseUrl() + "/oauth/token";
    }

    public static String getRequestUrlForLogout(Context context) {
        return EnvSelector.baseUrl() + "/oauth/logout";
    }

    public static String getRequestUrlForHcasState(Context context) {
        return EnvSelector.baseUrl() + "/qr/state";
    }
}
