package com.dallenia.safepath.family.core.helpers.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the backend reads them: days as yyyy-MM-dd (local time), instants as ISO-8601. */
public class DateConverter {

    /** The day of the date, or null for none (the query then leaves it out). */
    public String format(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    public String toDate(Date date) {
        return DateFormatter.toIsoString(date);
    }
}
