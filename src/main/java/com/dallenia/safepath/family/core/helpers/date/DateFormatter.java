package com.dallenia.safepath.family.core.helpers.date;

import java.time.Instant;
import java.util.Date;

public final class DateFormatter {
    /**
     * Null gives null. Otherwise it returns the Instant form, ISO-8601 in UTC with a trailing Z.
     */
    public static String toIsoString(Date date) {
        Instant instant;
        if (date != null) {
            instant = date.toInstant();
        } else {
            instant = null;
        }

        return instant != null ? instant.toString() : null;
    }
}
