package com.dallenia.safepath.family.core.data.model;

import com.dallenia.safepath.family.core.data.model.notification.*;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Date;

/** One event of the family's timeline (arrival, alert, ...), with a payload whose type depends on the event type. */
public class FamilyEvent<T> {
    private Long id;
    private NotificationType type;
    private Date date;
    private String deviceId;
    private Long profileId;
    private String accountId;
    private boolean read;
    // The payload as the backend sent it; getData() reads it in the class of the event's type.
    private JsonElement data;

    public Long getId() {
        return id;
    }

    public NotificationType getType() {
        return type;
    }

    public Date getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Long getProfileId() {
        return profileId;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isRead() {
        return read;
    }

    /** The payload in the class of the event's type (the history texts read it so); other types give the JSON. */
    @SuppressWarnings("unchecked")
    public T getData() {
        return data == null || data.isJsonNull() ? null : (T) new Gson().fromJson(data, dataClass(type));
    }

    private static Class<?> dataClass(NotificationType type) {
        if (type == null) {
            return JsonElement.class;
        }
        switch (type) {
            case GeofenceEvent: return GeofenceEvent.class;
            case GeofenceGroupEvent: return FullGeofenceEvent.class;
            case EmergencyCall: return EmergencyCall.class;
            case Sos: return Sos.class;
            case CheckInEvent: return CheckInEvent.class;
            case ScheduledAlert: return ScheduledAlert.class;
            case LightSensorStateChanged: return LightSensorStateChanged.class;
            case BatteryStateChanged: return BatteryStateChanged.class;
            case BatteryLevelLow: return BatteryLevelLow.class;
            case CollisionEvent: return Collision.class;
            case Waypoint: return Waypoint.class;
            case PlaceVisited: return PlaceVisited.class;
            default: return JsonElement.class;
        }
    }
}
