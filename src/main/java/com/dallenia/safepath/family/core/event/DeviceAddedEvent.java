package com.dallenia.safepath.family.core.event;

/** Posted when a device joined the family. */
public class DeviceAddedEvent {
    public String udid;
}
