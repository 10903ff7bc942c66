/*
 * Holds two location-permission flags, foreground and background, fixed at construction and only
 * read back through their getters. Nothing links the two values, so a caller may build one with
 * background granted and foreground not.
 */
package com.dallenia.safepath.family.shared.data.model;

/** Which location permissions the app holds. */
public class LocationPermission {
    private final boolean foregroundLocationGranted;
    private final boolean backgroundLocationGranted;

    public LocationPermission(boolean foregroundLocationGranted, boolean backgroundLocationGranted) {
        this.foregroundLocationGranted = foregroundLocationGranted;
        this.backgroundLocationGranted = backgroundLocationGranted;
    }

    public boolean isForegroundLocationGranted() {
        return foregroundLocationGranted;
    }

    public boolean isBackgroundLocationGranted() {
        return backgroundLocationGranted;
    }
}
