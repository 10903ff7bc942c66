package com.dallenia.safepath.family.core.data.remote;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The backend's whitelist of a child's device: its version and its hosts. */
public interface WhitelistApi {
    @GET("parental-controls/{childId}/whitelist")
    Single<JsonObject> getWhitelist(@Path("childId") String childId, @Query("version") String version);
}
