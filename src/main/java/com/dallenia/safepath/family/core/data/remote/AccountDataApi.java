package com.dallenia.safepath.family.core.data.remote;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.DELETE;

/** The account's stored data at the backend. */
public interface AccountDataApi {
    /** Deletes the location history of the family's members and devices. */
    @DELETE("account/locations")
    Single<Response<Void>> deleteLocations();
}
