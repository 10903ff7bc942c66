package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.repository.GeofenceRepository;

/** Safe zones: sent to the backend by its client, kept in the repository as the backend answers. */
public class GeofenceService {
    public final GeofenceClient geofenceClient;
    public final GeofenceRepository repository;

    public GeofenceService(GeofenceClient geofenceClient, GeofenceRepository repository) {
        this.geofenceClient = geofenceClient;
        this.repository = repository;
    }
}
