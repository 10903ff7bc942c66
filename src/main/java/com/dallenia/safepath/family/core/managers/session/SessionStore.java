package com.dallenia.safepath.family.core.managers.session;

import android.content.SharedPreferences;

/** Where the session is kept: the app's preferences. */
public class SessionStore {
    public final SharedPreferences preferences;

    public SessionStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The session's values as stored. */
    public java.util.Map<String, ?> loadSession() {
        return preferences.getAll();
    }
}
