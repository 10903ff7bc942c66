// Stand-in for play-services-location (served only from Google's repository; Robolectric has no
// Play services): the entry point to the geofencing client, the members the app calls.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private static final GeofencingClient GEOFENCING_CLIENT = new GeofencingClient();

    private LocationServices() {
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return GEOFENCING_CLIENT;
    }
}
