package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.shared.data.model.Geofence;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The backend's safe zones as the safe-zone screens send them (with their notification settings). */
public interface GeofenceApi {
    @POST("geofences")
    Single<Response<Geofence>> addGeofence(@Body Geofence geofence);

    @PUT("geofences/{id}")
    Single<Response<Geofence>> updateGeofence(@Path("id") String id, @Body Geofence geofence);
}
