package com.dallenia.safepath.family.core.data.model;

import java.util.Date;

/** One visited (or blocked) address in a profile's browsing history. */
public class InternetHistoryItem {
    private String url;
    private Date date;
    private InternetHistoryType type;

    public String getUrl() {
        return url;
    }

    public Date getDate() {
        return date;
    }

    public InternetHistoryType getType() {
        return type;
    }
}
