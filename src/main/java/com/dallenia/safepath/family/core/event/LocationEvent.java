package com.dallenia.safepath.family.core.event;

import com.dallenia.safepath.family.core.data.model.Device;

/** Posted when a device's location changed. */
public class LocationEvent {
    public final Device device;

    public LocationEvent(Device device) {
        this.device = device;
    }
}
