package com.dallenia.safepath.family.core.data.model;

/** Time a profile spent on one site or app on one day. */
public class InternetUsageItem {
    // the blockable category the time counts for ("all" for the total)
    private String id;
    private String name;
    private String date;
    // seconds
    private long duration;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }
}
