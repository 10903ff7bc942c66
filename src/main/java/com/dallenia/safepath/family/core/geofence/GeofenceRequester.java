/*
 * Works synchronously: each repository call is awaited with blockingGet or blockingAwait, so
 * requestGeofences holds the calling thread until the cache read, any backend fetch and the store
 * are done. The cached map is used unless force is set or nothing is cached. A fetched list
 * replaces that map both in storage and in this call. Every entry then becomes a circular region
 * that never expires and reports entering and exiting.
 */
package com.dallenia.safepath.family.core.geofence;

import android.content.Context;

import com.dallenia.safepath.family.shared.data.model.Geofence;
import com.dallenia.safepath.family.core.data.repository.GeofenceRepository;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Gets the family's geofences (from the backend when forced or when none are cached) and hands them
 * to the location service to watch, in place of the ones it watched before.
 */
public class GeofenceRequester {
    public final Context context;
    public final GeofenceRepository repository;

    public GeofenceRequester(Context context, GeofenceRepository repository) {
        this.context = context;
        this.repository = repository;
    }

    public void requestGeofences(boolean force) {
        // A null result means nothing is cached, which forces a fetch even when force is false.
        Map<String, Geofence> geofences = repository.loadGeofences().blockingGet();
        if (force || geofences == null) {
            try {
                // Keyed by id in backend order. If two geofences share an id, the later one wins
                // but keeps the first one's position, so [a, b, a'] stores a' then b.
                Map<String, Geofence> fetched = new LinkedHashMap<>();
                for (Geofence geofence : repository.remote.getAll().blockingGet()) {
                    fetched.put(geofence.getId(), geofence);
                }
                // Stored before use, so the next unforced call reads these without going to the
                // backend.
                repository.storeGeofences(fetched).blockingAwait();
                geofences = fetched;
            } catch (RuntimeException e) {
                // backend unreachable or refusing: the cached geofences stay watched
                Timber.e(e);
                // With no cache and no successful fetch there is nothing to watch, so the location
                // client is not touched.
                if (geofences == null) return;
            }
        }
        GeofencingClient client = LocationServices.getGeofencingClient(context);
        client.removeGeofences();
        List<com.google.android.gms.location.Geofence> watched = new ArrayList<>();
        for (Geofence geofence : geofences.values()) {
            watched.add(new com.google.android.gms.location.Geofence.Builder()
                    .setRequestId(geofence.getId())
                    .setCircularRegion(geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius())
                    .setExpirationDuration(com.google.android.gms.location.Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
                            | com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build());
        }
        // With an empty map the removal above still runs, but no add request is sent.
        if (!watched.isEmpty()) {
            client.addGeofences(new GeofencingRequest.Builder().addGeofences(watched).build());
        }
    }
}
