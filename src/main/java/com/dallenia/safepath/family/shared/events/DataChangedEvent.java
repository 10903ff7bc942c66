package com.dallenia.safepath.family.shared.events;

/** Posted on the event bus when server data changed; reason names what (e.g. HOME_BASE_ONLINE). */
public class DataChangedEvent {
    public final String reason;

    public DataChangedEvent(String reason) {
        this.reason = reason;
    }
}
