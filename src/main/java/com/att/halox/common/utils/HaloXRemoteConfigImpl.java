/*
 * Keeps one HaloXRemoteConfig object for the whole process and creates it on first use.
 */
package com.att.halox.common.utils;

import android.content.Context;

import com.att.halox.common.pluginBoss.RemoteConfigurations.HaloXRemoteConfig;

/** The single remote configuration of the process. */
public final class HaloXRemoteConfigImpl implements HaloXRemoteConfig {
    private static HaloXRemoteConfigImpl instance;

    private HaloXRemoteConfigImpl() {
    }

    /**
     * The method is synchronized, so two first calls at once still create only one instance. The
     * context is never used.
     */
    public static synchronized HaloXRemoteConfig getInstance(Context context) {
        if (instance == null) instance = new HaloXRemoteConfigImpl();
        return instance;
    }
}
