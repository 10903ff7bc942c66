package com.dallenia.safepath.family.core.data.model;

/** A kind of member the family may add (its identifier names the profile type), as the backend lists them. */
public class DeviceProvisionGroup {
    private String identifier;
    private String name;

    public DeviceProvisionGroup(String identifier, String name) {
        this.identifier = identifier;
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
