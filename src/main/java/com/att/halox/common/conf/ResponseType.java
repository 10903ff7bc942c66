package com.att.halox.common.conf;

/** OAuth response types of an authorize request. */
public enum ResponseType {
    ResponseType_CODE("code"), ResponseType_TOKEN("token"), ResponseType_ID_TOKEN("id_token");

    private final String value;

    ResponseType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
