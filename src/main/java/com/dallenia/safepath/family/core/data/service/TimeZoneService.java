package com.dallenia.safepath.family.core.data.service;

/** The time zone that parental-control rules on this device are read in. */
public interface TimeZoneService {
    String getTimeZoneId();
}
