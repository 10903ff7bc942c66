package com.dallenia.safepath.family.core.data.model;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ProfileAgeGroup;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A profile's parental-control settings, as the backend keeps them under the profile's "data". */
public class ProfileData {
    private boolean internetEnabled = true;
    private boolean filtersEnabled;
    private ProfileAgeGroup ageGroup;
    private boolean offTimesEnabled;
    private List<ProfileOffTime> offTimes;
    @SerializedName("timeLimitsEnabled")
    private Boolean timeLimitsEnabled;
    private List<ProfileTimeLimit> timeLimits;
    private ProfileReward reward;
    private List<NetworkLimit> networkLimits;
    // family hub: when the member's drive last reported a collision
    private java.util.Date lastCollisionAt;

    public boolean isInternetEnabled() {
        return internetEnabled;
    }

    public boolean isFiltersEnabled() {
        return filtersEnabled;
    }

    public ProfileAgeGroup getAgeGroup() {
        return ageGroup;
    }

    public boolean isOffTimesEnabled() {
        return offTimesEnabled;
    }

    public void setOffTimesEnabled(boolean offTimesEnabled) {
        this.offTimesEnabled = offTimesEnabled;
    }

    public List<ProfileOffTime> getOffTimes() {
        return offTimes;
    }

    public void setOffTimes(List<ProfileOffTime> offTimes) {
        this.offTimes = offTimes;
    }

    /** Null when the backend says nothing about time limits. */
    public Boolean isTimeLimitsEnabled() {
        return timeLimitsEnabled;
    }

    // device admin: the daily screen-time limits apply while time limits are on
    public boolean isScreenTimeEnabled() {
        return Boolean.TRUE.equals(timeLimitsEnabled);
    }

    public List<ProfileTimeLimit> getTimeLimits() {
        return timeLimits;
    }

    public ProfileReward getReward() {
        return reward;
    }

    public List<NetworkLimit> getNetworkLimits() {
        return networkLimits;
    }

    public int countEnabledNetworkLimits() {
        int count = 0;
        if (networkLimits != null) {
            for (NetworkLimit limit : networkLimits) {
                if (limit.getEnabled()) {
                    count++;
                }
            }
        }
        return count;
    }

    // family hub: a profile with its internet off has none (the hub's cells read None as off)
    public InternetMode getMode() {
        return internetEnabled ? InternetMode.Normal : InternetMode.None;
    }

    public java.util.Date getLastCollisionAt() {
        return lastCollisionAt;
    }
}
