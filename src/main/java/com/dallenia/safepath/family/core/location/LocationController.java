package com.dallenia.safepath.family.core.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Told of the location permissions the app holds (after boot, and when the user changes them);
 * keeps the last state reported, which the location features read.
 */
public class LocationController {
    public final Context context;
    public final SharedPreferences preferences;

    public LocationController(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void onForegroundLocationGranted() {
        preferences.edit().putBoolean("X-phonenear-foreground-location", true).apply();
    }

    public void onForegroundLocationDenied() {
        preferences.edit().putBoolean("X-phonenear-foreground-location", false).apply();
    }

    public void onBackgroundLocationGranted() {
        preferences.edit().putBoolean("X-phonenear-background-location", true).apply();
    }

    /** userAction: the user denied it just now (false when the state is only found, as at boot). */
    public void onBackgroundLocationDenied(boolean userAction) {
        preferences.edit().putBoolean("X-phonenear-background-location", false).apply();
    }
}
