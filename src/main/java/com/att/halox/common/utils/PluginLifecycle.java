package com.att.halox.common.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform's plugins by id. A phone build (SdkConfiguration.make_Release) carries none, so no
 * plugin is available and an invocation reports that to its callback.
 */
public final class PluginLifecycle {
    /** What a plugin answers to. */
    public interface PluginCallback {
        void onResult(String result);

        void onError(String error);
    }

    private static PluginLifecycle instance;
    private final Map<String, Object> plugins = new HashMap<>();

    private PluginLifecycle() {
    }

    public static synchronized PluginLifecycle getInstance(Context context) {
        if (instance == null) instance = new PluginLifecycle();
        return instance;
    }

    public boolean isPluginAvaiable(String pluginId) {
        return plugins.containsKey(pluginId);
    }

    public void invokePlugin(Context context, String pluginId, String apiName, Object callback) {
        if (!isPluginAvaiable(pluginId)) {
            LogUtils.e("PluginLifecycle", "plugin not available: " + pluginId);
            if (callback instanceof PluginCallback) ((PluginCallback) callback).onError("plugin not available: " + pluginId);
        }
    }

    public void destroyPlugin(Context context) {
        plugins.clear();
    }
}
