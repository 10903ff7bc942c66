package com.dallenia.safepath.family.core;

/** String resources the core code names by id. */
public final class StringIds {
    public static final int API_PATH = R.string.API_PATH;
    public static final int AUTH_API_PATH = R.string.AUTH_API_PATH;
    public static final int BASE_URL = R.string.BASE_URL;
    public static final int drive_score_this_month = R.string.drive_score_this_month;
    public static final int drive_score_this_week = R.string.drive_score_this_week;
    public static final int drive_score_today = R.string.drive_score_today;

    private StringIds() {
    }
}
