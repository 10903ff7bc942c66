package com.att.halox.HaloCHotUpdate.utils;

import android.content.Context;

import org.json.JSONObject;

/** Values the SDK reads from the platform's remote configuration. */
public final class RemoteConfigLoader {
    /** The remote configuration holding the carrier lists. */
    public static final String CARRIER_CONFIG = "carrierConfig";

    private RemoteConfigLoader() {
    }

    /** The MCC+MNC codes of the brand carrier's network, as the remote configuration lists them, or "". */
    public static String loadMccMcnForATTList(Context context) {
        HttpResourceProvider.init(context);
        JSONObject config = HttpResourceProvider.get(CARRIER_CONFIG);
        return config == null ? "" : config.optString("attMccMncList", "");
    }
}
