package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.remote.GeofenceApi;

/** The backend client of the safe zones. */
public class GeofenceClient {
    public final GeofenceApi api;

    public GeofenceClient(GeofenceApi api) {
        this.api = api;
    }
}
