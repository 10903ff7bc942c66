/*
 * Reads the app's location grants and folds them into a LocationPermission pair of foreground and
 * background flags.
 */
package com.dallenia.safepath.family.core.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dallenia.safepath.family.shared.data.model.LocationPermission;

/** The runtime permissions the app holds. */
public class PermissionManager {
    public final Context context;

    public PermissionManager(Context context) {
        this.context = context;
    }

    /** Foreground: fine or coarse location; background: also "all the time". */
    public LocationPermission getLocationPermission() {
        boolean foreground = granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Background counts only when foreground is held, so a background grant without fine or
        // coarse location still reports false for both.
        return new LocationPermission(foreground, foreground && granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
    }

    private boolean granted(String permission) {
        // Anything other than PERMISSION_GRANTED, including a denied permission, reads as not
        // granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
