package com.dallenia.safepath.family.core.broadcast;

import com.dallenia.geocoding.api.GeocodingManager;

/** Told when the device's language changes; its base injects it. */
public class LocaleChangedReceiver extends Hilt_LocaleChangedReceiver {
    public GeocodingManager geocodingManager;
}
