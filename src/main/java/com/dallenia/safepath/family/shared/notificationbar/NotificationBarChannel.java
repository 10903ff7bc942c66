/*
 * Defines two notification channels, each pairing a fixed id with a display title held in public
 * final fields.
 */
package com.dallenia.safepath.family.shared.notificationbar;

/** The notification channels the app posts on. */
public enum NotificationBarChannel {
    GENERAL_CHANNEL("general", "General"),
    ALERTS_CHANNEL("alerts", "Alerts");

    public final String id;
    public final String title;

    NotificationBarChannel(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
