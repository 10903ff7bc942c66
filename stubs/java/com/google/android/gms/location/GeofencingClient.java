// Stand-in for play-services-location's GeofencingClient: keeps the geofences registered with it
// in memory (the device's location service would watch them); no Task is returned.
package com.google.android.gms.location;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GeofencingClient {
    private final Map<String, Geofence> registered = new LinkedHashMap<>();

    GeofencingClient() {
    }

    public synchronized void addGeofences(GeofencingRequest request) {
        for (Geofence geofence : request.getGeofences()) {
            registered.put(geofence.getRequestId(), geofence);
        }
    }

    /** Removes every geofence this app registered. */
    public synchronized void removeGeofences() {
        registered.clear();
    }

    /** The geofences being watched, by request id. */
    public synchronized Map<String, Geofence> registered() {
        return new LinkedHashMap<>(registered);
    }
}
