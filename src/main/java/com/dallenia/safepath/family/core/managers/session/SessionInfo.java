package com.dallenia.safepath.family.core.managers.session;

import java.util.Map;

/** A stored session read by name. */
public class SessionInfo {
    private final Map<String, ?> session;

    public SessionInfo(Map<String, ?> session) {
        this.session = session;
    }

    /** On a child's device: the id of this device at the backend, which the child's data is kept under. */
    public String getChildId() {
        Object udid = session.get("PREFS_UDID");
        return udid == null ? "" : udid.toString();
    }
}
