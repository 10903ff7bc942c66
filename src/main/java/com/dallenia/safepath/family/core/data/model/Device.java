package com.dallenia.safepath.family.core.data.model;

import com.google.gson.JsonObject;

/** A device of the family (members the push handlers use; the data layer has the full model). */
public class Device {
    private String id;
    private Location location;
    private Long locationTime;
    // Per-type settings; their shape depends on the device type.
    private JsonObject data;

    public Device() {
    }

    public Device(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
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
