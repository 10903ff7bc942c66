package com.dallenia.safepath.family.core.data.model.command;

/** Asks a device for location updates. */
public class LocateCommand {
    private int numUpdates;
    private Notify notify;

    public int getNumUpdates() {
        return numUpdates;
    }

    public void setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
    }

    public Notify getNotify() {
        return notify;
    }

    public void setNotify(Notify notify) {
        this.notify = notify;
    }
}
