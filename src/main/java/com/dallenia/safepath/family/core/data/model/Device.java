package com.dallenia.safepath.family.core.data.model;

/** A device of the family (members the push handlers use; the data layer has the full model). */
public class Device {
    private String id;
    private Location location;
    private Long locationTime;

    public Device() {
    }

    public Device(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public Long getLocationTime() {
        return locationTime;
    }

    public void setLocation(Location location, Long locationTime) {
        this.location = location;
        this.locationTime = locationTime;
    }
}
