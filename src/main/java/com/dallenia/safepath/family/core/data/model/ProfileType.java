package com.dallenia.safepath.family.core.data.model;

/** The role of a profile in the family. */
public enum ProfileType {
    Admin, Viewer, Child, Home, Thing;

    // family hub: the home base's profile
    public boolean isHome() {
        return this == Home;
    }

    /** The type named by a string (as the invite groups give it), or null when none matches. */
    public static ProfileType fromString(String value) {
        for (ProfileType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
