package com.dallenia.safepath.family.core.helpers.parentalcontrol;

import android.content.Context;
import android.content.SharedPreferences;

/** Parental control on this device: its stored values (the whitelist and its version). */
public class ParentalControlHelper {
    private final SharedPreferences store;

    public ParentalControlHelper(Context context) {
        this.store = context.getSharedPreferences("parental_control", Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public String readString(String key) {
        return store.getString(key, "");
    }

    public void writeString(String key, String value) {
        store.edit().putString(key, value).commit();
    }
}
