package com.att.astb.lib.constants;

/** How a sign-in request reached the device; getValue() is the name sent in usage events. */
public enum HaloCPushType {
    PUSH("PUSH"), QR("QR");

    private final String value;

    HaloCPushType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
