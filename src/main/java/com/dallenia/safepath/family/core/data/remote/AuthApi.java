package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.Query;
import retrofit2.http.POST;

/** The auth server's sign-in and sign-out. */
public interface AuthApi {
    /** Body {code} (one-time code) or {username, password}. */
    @POST("auth/token")
    Single<AuthenticationResult> token(@Body JsonObject credential);

    @POST("auth/logout")
    Completable logout(@Query("token") String token);
}
