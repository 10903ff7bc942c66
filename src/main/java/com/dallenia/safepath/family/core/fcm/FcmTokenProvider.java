package com.dallenia.safepath.family.core.fcm;

import android.content.Context;

import com.dallenia.safepath.family.core.AppHolder;

/** The last push token that Firebase gave this app, kept in the app's preferences. */
public final class FcmTokenProvider {
    static final String PREFS = "fcm";
    static final String KEY_TOKEN = "fcm_token";

    private FcmTokenProvider() {
    }

    public static String getToken() {
        return AppHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    public static void setToken(String token) {
        AppHolder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
