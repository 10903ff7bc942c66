package com.dallenia.safepath.family.core.di.module;

import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.Device;

import java.util.Map;

// Type token for a String-keyed map of devices
class NetworkModule$1 extends TypeToken<Map<String, Device>> {
    /**
     * Subclassing captures Map<String, Device> so Gson keeps both type arguments.
     */
    public NetworkModule$1() {}
}
