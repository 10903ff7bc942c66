package com.dallenia.safepath.family.core.data.model.notification;

/** The kinds of family events and push notifications. */
public enum NotificationType {
    ARRIVAL, DEPARTURE, SOS, COLLISION, LOW_BATTERY, SCHEDULED_ALERT, SPEEDING, DEVICE_OFFLINE, Trip,
    // the history rows' types (com.google.firebase.b's history texts)
    GeofenceEvent, GeofenceGroupEvent, EmergencyCall, Sos, SosClear, CheckInEvent, ScheduledAlert,
    LightSensorStateChanged, BatteryStateChanged, BatteryLevelLow, CollisionEvent, Waypoint, PlaceVisited
}
