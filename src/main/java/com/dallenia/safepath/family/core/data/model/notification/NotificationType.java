package com.dallenia.safepath.family.core.data.model.notification;

/** The kinds of family events and push notifications. */
public enum NotificationType {
    ARRIVAL, DEPARTURE, SOS, COLLISION, LOW_BATTERY, SCHEDULED_ALERT, SPEEDING, DEVICE_OFFLINE, Trip
}
