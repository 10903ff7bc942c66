/*
 * Holds R.plurals ids for counts of days, weeks, months and years, which are read with
 * getQuantityString and a count.
 */
package com.att.securefamilyplus;

public final class ResourcePlurals {
    public static final int period_days = R.plurals.period_days;
    public static final int period_months = R.plurals.period_months;
    public static final int period_weeks = R.plurals.period_weeks;
    public static final int period_years = R.plurals.period_years;
}
