package com.dallenia.safepath.family.core.helpers.parentalcontrol;

import android.content.SharedPreferences;

/** The time that parental-control rules are measured against, and the preferences its boot date lives in. */
public class TrustedTimeHelper {
    public final SharedPreferences preferences;

    public TrustedTimeHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
