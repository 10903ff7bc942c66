package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The backend's profiles of the family. */
public interface ProfileRemoteSource {
    @GET("profiles")
    Single<List<Profile>> getAll();

    @GET("profiles/{id}")
    Single<Profile> get(@Path("id") long id);

    @PUT("profiles/{id}")
    Single<Response<Profile>> update(@Path("id") long id, @Body Profile profile);

    /** Applies a JSON Patch document to the profile and answers with the result. */
    @PATCH("profiles/{id}")
    Single<Response<Profile>> patch(@Path("id") long id, @Body RequestBody patch);

    // invite: a new member's profile; the backend gives it its id
    @POST("profiles")
    Single<Profile> create(@Body Profile profile);

    @DELETE("profiles/{id}")
    Single<Response<Void>> delete(@Path("id") long id);

    // parental controls: a JSON Patch of the profile (bedtime)
    @PATCH("profiles/{id}")
    Single<Response<Profile>> patch(@Path("id") long id, @Body com.google.gson.JsonArray patch);

    default Single<Response<Void>> delete(Profile profile) {
        return delete(profile.getId());
    }
}
