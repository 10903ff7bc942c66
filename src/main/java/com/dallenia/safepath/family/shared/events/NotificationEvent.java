package com.dallenia.safepath.family.shared.events;

/** Posted on the event bus about a push notification; type names it (e.g. DEVICE_DELETED). */
public class NotificationEvent {
    public final String type;

    public NotificationEvent(String type) {
        this.type = type;
    }
}
