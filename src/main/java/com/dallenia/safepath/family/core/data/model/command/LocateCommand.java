/*
 * Parcelable locate request with an id, a count of location updates and a notify choice, so it can
 * be written to and rebuilt from a Parcel; the parcel constructor must read fields in the order
 * writeToParcel writes them: id, numUpdates, notify.
 */
package com.dallenia.safepath.family.core.data.model.command;

import android.os.Parcel;
import android.os.Parcelable;

/** A request from the family to locate this device (data of a LocateCommand push). */
public class LocateCommand implements Parcelable {
    private String id;

    public LocateCommand() {
    }

    protected LocateCommand(Parcel in) {
        id = in.readString();
        numUpdates = in.readInt();
        // readValue matches writeValue, which stores the enum as a Serializable and a null as
        // null, so a missing notify survives the round trip.
        notify = (Notify) in.readValue(Notify.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    // switching: what the family tab's auto-locate asks for (one update, always told)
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(numUpdates);
        dest.writeValue(notify);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator that the Parcelable contract requires; Android uses it to rebuild single instances
     * and arrays.
     */
    public static final Creator<LocateCommand> CREATOR = new Creator<LocateCommand>() {
        @Override
        public LocateCommand createFromParcel(Parcel in) {
            return new LocateCommand(in);
        }

        @Override
        public LocateCommand[] newArray(int size) {
            return new LocateCommand[size];
        }
    };
}
