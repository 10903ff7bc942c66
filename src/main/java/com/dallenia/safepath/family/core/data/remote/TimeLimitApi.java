/*
 * Retrofit endpoints that read all of a profile's time limits and replace one category's day
 * limits, keyed by profile id and category id.
 */
package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.CategoryTimeLimits;
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.DayLimit;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The backend's time limits of a profile, by category. */
public interface TimeLimitApi {
    /**
     * Answers with a list of CategoryTimeLimits; the save call below writes only one category at a
     * time.
     */
    @GET("profiles/{id}/time-limits")
    Single<List<CategoryTimeLimits>> getTimeLimits(@Path("id") long profileId);

    /** Sets the category's limits for every platform. */
    @PUT("profiles/{id}/time-limits/{category}")
    Completable saveCategoryLimits(@Path("id") long profileId, @Path("category") String categoryId, @Body List<DayLimit> dayLimits);
}
