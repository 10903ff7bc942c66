package com.dallenia.safepath.family.core.data.remote;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Single;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Profile pictures kept at the backend. */
public interface AvatarApi {
    /** Answers {url}. */
    @POST("avatars")
    Single<JsonObject> upload(@Body RequestBody image);
}
