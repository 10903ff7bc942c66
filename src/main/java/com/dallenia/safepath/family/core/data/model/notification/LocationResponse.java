package com.dallenia.safepath.family.core.data.model.notification;

import com.dallenia.safepath.family.core.data.model.Location;

/** Data of a location-response push: where the device was found. */
public class LocationResponse {
    private Location location;

    public Location getLocation() {
        return location;
    }
}
