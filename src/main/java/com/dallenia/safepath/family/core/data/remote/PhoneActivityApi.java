/*
 * Retrofit reads of a device line's call and text events and of its usage per day over a from/to
 * window, both keyed by udid and wrapped in Response so callers check success.
 */
package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.callandtext.PhoneActivityEvent;
import com.dallenia.safepath.family.core.data.model.callandtext.PhoneUsageDay;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A carrier line's calls and texts (times as ISO instants; types null for both). */
public interface PhoneActivityApi {
    /**
     * A list query becomes one types= entry per element; a null list leaves the parameter out.
     */
    @GET("devices/{udid}/phone-activity/events")
    Single<Response<List<PhoneActivityEvent>>> getActivityEvents(@Path("udid") String udid, @Query("from") String from,
                                                                 @Query("to") String to, @Query("types") List<String> types);

    /**
     * Takes the same from/to window as the events call and answers with PhoneUsageDay items.
     */
    @GET("devices/{udid}/phone-activity/usage")
    Single<Response<List<PhoneUsageDay>>> getUsage(@Path("udid") String udid, @Query("from") String from, @Query("to") String to);
}
