package com.att.halox.common.beans;

/** The platform's API version, handed to the host's config once the context is built. */
public class APIVersion {
    public static final String VERSION = "1.0";

    public String getVersion() {
        return VERSION;
    }
}
