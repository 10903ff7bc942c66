package com.dallenia.safepath.family.core.data.model;

import java.util.List;

/** A profile's parental-control settings: its off-time entries and whether any is on. */
public class ProfileData {
    private List<ProfileOffTime> offTimes;
    private boolean offTimesEnabled;

    public List<ProfileOffTime> getOffTimes() {
        return offTimes;
    }

    public void setOffTimes(List<ProfileOffTime> offTimes) {
        this.offTimes = offTimes;
    }

    public boolean isOffTimesEnabled() {
        return offTimesEnabled;
    }

    public void setOffTimesEnabled(boolean offTimesEnabled) {
        this.offTimesEnabled = offTimesEnabled;
    }
}
