package com.dallenia.safepath.family.core.helpers.date;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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

    /** The date in the given pattern, in the device's locale and time zone. */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Today at hour:minute, seconds cleared, in the device's time zone. */
    public static Calendar getCalendarForTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** hour:minute in the device's 12- or 24-hour setting. */
    public static String formatTime(Context context, int hour, int minute) {
        return android.text.format.DateFormat.getTimeFormat(context).format(getCalendarForTime(hour, minute).getTime());
    }
}
