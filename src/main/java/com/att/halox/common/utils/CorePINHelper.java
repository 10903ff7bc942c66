/*
 * Keeps one CorePINHelper per user name in a static map for the life of the process.
 */
package com.att.halox.common.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The PIN helper of one user, made once per user name. */
public final class CorePINHelper {
    private static final Map<String, CorePINHelper> HELPERS = new HashMap<>();

    public final String userName;

    private CorePINHelper(String userName) {
        this.userName = userName;
    }

    public static synchronized CorePINHelper getInstance(Context context, String userName) {
        CorePINHelper helper = HELPERS.get(userName);
        // HashMap accepts a null key, so a null user name also gets a single shared helper.
        if (helper == null) {
            helper = new CorePINHelper(userName);
            HELPERS.put(userName, helper);
        }
        return helper;
    }
}
