/*
 * Runs geofence refreshes as background work. enqueueRefresh packs a refresh action and a force
 * flag into an intent and queues it under a fixed job id. handleIntent passes the flag to the
 * injected GeofenceRequester and then signals GeofenceRefreshCompletion.
 */
package com.dallenia.safepath.family.core.geofence;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dallenia.safepath.family.core.jobintentservice.base.BaseSessionJobIntentService;

public final class GeofenceJobIntentService extends BaseSessionJobIntentService {
    public GeofenceRequester geofenceRequester;

    public static void enqueueRefresh(Context context, boolean forceRefresh) {
        Intent intent = new Intent(context, GeofenceJobIntentService.class);
        intent.setAction("ACTION_REFRESH");
        intent.putExtra("EXTRA_FORCE_REFRESH", forceRefresh);
        // JobIntentService expects the same job id for every enqueue of this service class.
        JobIntentService.enqueueWork(context, GeofenceJobIntentService.class, 10021, intent);
    }

    // handleIntent, as the sibling jobs: the base's onHandleWork runs it only for a signed-in user
    @Override
    public final void handleIntent(@NonNull Intent intent) {
        if ("ACTION_REFRESH".equals(intent.getAction())) {
            geofenceRequester.requestGeofences(intent.getBooleanExtra("EXTRA_FORCE_REFRESH", false));
            // Completion is signalled only after requestGeofences returns, and other actions skip
            // both steps.
            GeofenceRefreshCompletion.complete(null);
        }
    }

    @Override
    public final void onCreate() {
        // Inject dependencies before the service starts
        getComponent().inject(this);
        super.onCreate();
    }
}
