/*
 * Retrofit endpoints that list, replace and delete the account's geofences; the delete overload
 * lets a caller pass a Geofence instead of its id.
 */
package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.shared.data.model.Geofence;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The backend's places (geofences). */
public interface GeofenceRemoteSource {
    // safe zones: the list screen
    @GET("geofences")
    Single<java.util.List<Geofence>> getAll();

    /**
     * The body replaces what the backend holds under the id in the path.
     */
    @PUT("geofences/{id}")
    Single<Response<Geofence>> update(@Path("id") String id, @Body Geofence geofence);

    @DELETE("geofences/{id}")
    Single<Response<Void>> delete(@Path("id") String id);

    /**
     * Only reads getId and sends it as the path id, so it behaves exactly like the id overload.
     */
    default Single<Response<Void>> delete(Geofence geofence) {
        return delete(geofence.getId());
    }
}
