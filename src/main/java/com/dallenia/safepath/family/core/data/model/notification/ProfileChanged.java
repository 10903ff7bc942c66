package com.dallenia.safepath.family.core.data.model.notification;

/** Data of a profile-changed push: the action (Add, Delete, Update) and the profile's id. */
public class ProfileChanged {
    private String action;
    private String id;

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }
}
