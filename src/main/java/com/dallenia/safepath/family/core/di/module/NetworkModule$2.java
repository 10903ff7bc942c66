package com.dallenia.safepath.family.core.di.module;

import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.shared.data.model.Geofence;

import java.util.Map;

// Type token for a String-keyed map of geofences
class NetworkModule$2 extends TypeToken<Map<String, Geofence>> {
    /**
     * Subclassing captures Map<String, Geofence> so Gson keeps both type arguments.
     */
    public NetworkModule$2() {}
}
