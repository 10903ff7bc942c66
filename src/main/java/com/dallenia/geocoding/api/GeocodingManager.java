package com.dallenia.geocoding.api;

/**
 * The app's geocoding module (addresses of places); the locale receiver holds it so that addresses
 * follow the device's language. Only the type is used by the files in the tree.
 */
public class GeocodingManager {
}
