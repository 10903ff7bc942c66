package com.dallenia.safepath.family.core.data.model.notification;

/** Data of a device-list push: the action (add, delete, update, updateAll) and the device. */
public class DeviceListAction {
    private String action;
    private String udid;

    public String getAction() {
        return action;
    }

    public String getUdid() {
        return udid;
    }
}
