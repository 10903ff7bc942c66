package com.dallenia.safepath.family.shared.events;

/** Posted on the event bus about devices; type names what happened. */
public class DeviceEvent {
    public final String type;

    public DeviceEvent(String type) {
        this.type = type;
    }
}
