/*
 * Checks the static helpers of DateFormatter under a fixed en-US configuration: ISO output in UTC
 * for a Date or null, pattern formatting, 12-hour time text and the Calendar built for a given
 * hour and minute today.
 */
package com.dallenia.safepath.family.core.helpers;

import static org.junit.Assert.assertEquals;

import com.dallenia.safepath.family.core.helpers.date.DateFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The qualifiers pin the locale, so the English month name and the "PM" marker asserted below do
 * not depend on the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class DateFormatterTest {
    // the formats the day selector, bedtime and off-time cards use.
    @Test
    public void formatsDatesAndTimes() {
        assertEquals("2026-12-16T20:30:00Z", DateFormatter.toIsoString(new Date(1797453000000L)));
        // A null date gives null rather than an exception.
        assertEquals(null, DateFormatter.toIsoString(null));
        // GregorianCalendar months are zero-based, so the constant is used; the result is midnight
        // in the default zone.
        Date date = new GregorianCalendar(2026, Calendar.MARCH, 4).getTime();
        assertEquals("4 March 2026", DateFormatter.format(date, "d MMMM yyyy"));
        // Hour 22 and minute 5 give "10:05 PM", which shows the 12-hour clock for this locale.
        assertEquals("10:05 PM", DateFormatter.formatTime(RuntimeEnvironment.getApplication(), 22, 5));
    }

    @Test
    public void calendarForTimeIsTodayAtThatMinute() {
        Calendar calendar = DateFormatter.getCalendarForTime(6, 30);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.DAY_OF_YEAR), calendar.get(Calendar.DAY_OF_YEAR));
        assertEquals(6, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, calendar.get(Calendar.MINUTE));
        // Seconds are zeroed, so only the hour and minute passed in carry over.
        assertEquals(0, calendar.get(Calendar.SECOND));
        assertEquals(TimeZone.getDefault(), calendar.getTimeZone());
    }
}
