/*
 * Caches one store per package name in a static map, so repeated calls with the same name return
 * the same object for the life of the process.
 */
package com.att.halox.common.datastore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** One encrypted store per host package, made on first use. */
public final class HaloDataStore implements HaloEncryptedSharedPrefs {
    private static final Map<String, HaloDataStore> STORES = new HashMap<>();

    private final String packageName;

    private HaloDataStore(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Synchronized because HashMap is not thread-safe; without it two first calls for one package
     * could each make and store a different instance.
     */
    public static synchronized HaloEncryptedSharedPrefs getInstance(Context context, String packageName) {
        HaloDataStore store = STORES.get(packageName);
        if (store == null) {
            store = new HaloDataStore(packageName);
            STORES.put(packageName, store);
        }
        return store;
    }
}
