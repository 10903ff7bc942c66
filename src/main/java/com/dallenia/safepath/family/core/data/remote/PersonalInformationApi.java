package com.dallenia.safepath.family.core.data.remote;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

/** What the backend keeps about the account holder and the family, as one document. */
public interface PersonalInformationApi {
    @GET("account/personal-information")
    Single<JsonObject> get();
}
