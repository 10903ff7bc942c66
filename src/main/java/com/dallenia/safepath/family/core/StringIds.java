package com.dallenia.safepath.family.core;

/** String resources the core code names by id. */
public final class StringIds {
    public static final int API_PATH = R.string.API_PATH;
    public static final int AUTH_API_PATH = R.string.AUTH_API_PATH;
    public static final int BASE_URL = R.string.BASE_URL;

    private StringIds() {
    }
}
