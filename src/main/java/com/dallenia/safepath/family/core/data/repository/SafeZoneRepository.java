package com.dallenia.safepath.family.core.data.repository;

import android.content.SharedPreferences;

import com.dallenia.safepath.family.shared.data.model.Geofence;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/** The family's safe zones by id, kept in the preferences under "prefs_safezones" (SwitchingAction 16 writes them). */
public final class SafeZoneRepository {
    public static final Type SAFE_ZONES_TYPE = new TypeToken<Map<String, Geofence>>() {
    }.getType();

    public final Gson gson;
    public final SharedPreferences preferences;

    public SafeZoneRepository(Gson gson, SharedPreferences preferences) {
        this.gson = gson;
        this.preferences = preferences;
    }
}
