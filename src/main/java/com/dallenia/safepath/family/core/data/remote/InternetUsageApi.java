/*
 * Retrofit endpoints for a profile's browsing history by type, its time online over a date range,
 * and clearing that usage; the profile id is a long path segment.
 */
package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.InternetHistoryItem;
import com.dallenia.safepath.family.core.data.model.InternetHistoryType;
import com.dallenia.safepath.family.core.data.model.InternetUsageItem;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A profile's browsing history and time online. Usage without dates is today's. */
public interface InternetUsageApi {
    /**
     * Retrofit leaves a null query value out of the URL, so a null type sends no type parameter.
     */
    @GET("profiles/{id}/internet/history")
    Single<Response<List<InternetHistoryItem>>> getHistory(@Path("id") long profileId, @Query("type") InternetHistoryType type);

    /**
     * Both dates pass through as strings unchanged; a null start or end is left out of the query
     * rather than sent empty.
     */
    @GET("profiles/{id}/internet/usage")
    Single<Response<List<InternetUsageItem>>> getUsage(@Path("id") long profileId, @Query("start") String startDate,
                                                       @Query("end") String endDate);

    /**
     * Only the status is returned, read through Response.
     */
    @DELETE("profiles/{id}/internet/usage")
    Single<Response<Void>> clearUsage(@Path("id") long profileId);
}
