package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Family events, newest first. The lists take the event types, an optional time range (ISO-8601
 * instants, both bounds exclusive) and a page size; answers are raw so that the repository parses
 * events of every payload type.
 */
public interface FamilyEventApi {
    @GET("devices/{id}/events")
    Single<Response<ResponseBody>> getEventsForDevice(@Path("id") String id, @Query("types") List<NotificationType> types,
                                                      @Query("after") String after, @Query("before") String before,
                                                      @Query("size") Integer size);

    @GET("profiles/{id}/events")
    Single<Response<ResponseBody>> getEventsForProfile(@Path("id") String id, @Query("types") List<NotificationType> types,
                                                       @Query("after") String after, @Query("before") String before,
                                                       @Query("size") Integer size);

    @GET("accounts/{id}/events")
    Single<Response<ResponseBody>> getEventsForAccount(@Path("id") String id, @Query("types") List<NotificationType> types,
                                                       @Query("after") String after, @Query("before") String before,
                                                       @Query("size") Integer size);

    @GET("events/{id}")
    Single<Response<ResponseBody>> getEvent(@Path("id") Long id);

    @PATCH("events/{id}")
    Single<Response<ResponseBody>> patchEvent(@Path("id") Long id, @Body RequestBody patch);
}
