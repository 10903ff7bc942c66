package com.dallenia.safepath.family.core.data.model;

/** The kinds of a profile's off-time entries: the two bedtime rules and the parent's off-times. */
public enum ProfileOffTimeType {
    BedTimeWeekday,
    BedTimeWeekend,
    OffTime
}
