package com.dallenia.safepath.family.core.data.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** A device of the family, as the backend sends it and the repositories cache it (keyed by id). */
public class Device {
    private String id;
    private String name;
    private DeviceType type;
    private Long profileId;
    private Location location;
    private Long locationTime;
    // profile details: a line on the carrier's plan (calls, texts, contacts, network limits)
    private boolean carrier;
    // invite: the invitation code the device joined with
    private String otp;
    // Per-type settings; their shape depends on the device type.
    private JsonObject data;

    public Device() {
    }

    public Device(String id, String name, String type, Long profileId) {
        this.id = id;
        this.name = name;
        this.type = DeviceType.fromValue(type);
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

    public DeviceType getType() {
        return type;
    }

    public Long getProfileId() {
        return profileId;
    }

    public boolean isCarrier() {
        return carrier;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    /** The settings in the shape of the device's type: SmartPhoneData for a smartphone, else ProfileDeviceData. */
    public Object getData() {
        return type == DeviceType.SmartPhone ? getData(SmartPhoneData.class) : getData(ProfileDeviceData.class);
    }

    public <T> T getData(Class<T> cls) {
        return data == null ? null : new Gson().fromJson(data, cls);
    }

    /** The settings as the backend sent them. */
    public JsonObject getDataJson() {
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
