package com.att.astb.lib.util;

import android.content.Context;

/**
 * Reads values of a per-user file written before the SDK kept its files encrypted. This app knows
 * no older encoding of those files, so values are taken as they were stored.
 */
public class LegacyPrefsCipher {
    private final Context context;
    private final int version;

    public LegacyPrefsCipher(Context context, int version) {
        this.context = context;
        this.version = version;
    }

    public String decrypt(String stored) {
        return stored;
    }
}
