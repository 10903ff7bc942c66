package com.att.halox.common.pluginBoss.brv;

/** The actions the platform's broadcast receiver handles, by the value sent in the intent. */
public enum BrvAction {
    LOAD_SESSIONS("LOAD_SESSIONS");

    private final String value;

    BrvAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
