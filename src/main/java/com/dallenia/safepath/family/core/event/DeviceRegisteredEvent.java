package com.dallenia.safepath.family.core.event;

/** Posted (sticky) when this device was registered; the action tells which flow registered it. */
public class DeviceRegisteredEvent {
    private final String action;

    public DeviceRegisteredEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
