package com.dallenia.safepath.family.core.data.model.notification;

import com.dallenia.safepath.family.core.data.model.Location;

import java.util.Date;

/**
 * Data of a scheduled-alert push: the alert's text; as a history event also the alert's name, time,
 * kind and the member's location (none when it could not be had) and address; as the backend lists
 * the alerts, its id (what the edit screen is opened with) and name.
 */
public class ScheduledAlert {
    public enum Type { Available, NoLocation, NotAvailable }

    private String id;
    private String message;
    private Type type;
    private Date time;
    private String name;
    private Location location;
    private String address;

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public Date getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getMessage() {
        return message;
    }
}
