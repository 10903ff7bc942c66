package com.dallenia.safepath.family.core.data.model;

import com.google.gson.JsonObject;

/** A device of the family, as the backend sends it and the repositories cache it (keyed by id). */
public class Device {
    private String id;
    private String name;
    private String type;
    private Long profileId;
    private Location location;
    private Long locationTime;
    // Per-type settings; their shape depends on the device type.
    private JsonObject data;

    public Device() {
    }

    public Device(String id, String name, String type, Long profileId) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.profileId = profileId;
    }

    public Device(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public Long getProfileId() {
        return profileId;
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
