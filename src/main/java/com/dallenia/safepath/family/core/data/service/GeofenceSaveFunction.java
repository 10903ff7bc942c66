package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.shared.data.model.Geofence;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

/**
 * The geofence service's steps as Rx functions, chosen by type. Type 3 keeps the geofence that
 * the backend answered in the repository.
 */
public final class GeofenceSaveFunction implements Function<Geofence, Completable> {
    private final GeofenceService geofenceService;
    private final int type;

    public GeofenceSaveFunction(GeofenceService geofenceService, int type) {
        this.geofenceService = geofenceService;
        this.type = type;
    }

    @Override
    public Completable apply(Geofence geofence) {
        if (type == 3) {
            return geofenceService.repository.save(geofence);
        }
        throw new IllegalArgumentException("no geofence step " + type);
    }
}
