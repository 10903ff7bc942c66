package com.dallenia.safepath.family.core.data.model;

/** One scheduled location alert as the backend lists it; its id is what the edit screen is opened with. */
public class ScheduledAlert {
    public String id;
    public String name;
}
