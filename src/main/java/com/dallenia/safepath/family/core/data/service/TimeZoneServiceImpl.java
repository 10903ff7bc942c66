package com.dallenia.safepath.family.core.data.service;

import java.util.TimeZone;

/** The zone set on this device. */
public class TimeZoneServiceImpl implements TimeZoneService {
    @Override
    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }
}
