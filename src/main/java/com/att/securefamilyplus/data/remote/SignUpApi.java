package com.att.securefamilyplus.data.remote;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Carrier sign-up on the app backend: a line's number opens (or reopens) its family account. */
public interface SignUpApi {
    /** Body {phoneNumber}; answers {token, accountKey, status}. */
    @POST("signup")
    Single<JsonObject> signUp(@Body JsonObject body);

    /** Answers {status}: ACTIVE, EXPIRED or PENDING. */
    @GET("account/status")
    Single<JsonObject> getAccountStatus();
}
