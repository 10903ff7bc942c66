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

    // parental controls: a time of day in the device's 12- or 24-hour form
    public static String formatTime(android.content.Context context, int hour, int minute) {
        return android.text.format.DateFormat.getTimeFormat(context)
                .format(java.util.Date.from(java.time.LocalDate.now().atTime(hour, minute).atZone(java.time.ZoneId.systemDefault()).toInstant()));
    }
}
