package com.dallenia.safepath.family.core.data.remote;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

/** The backend's price plan of the family (its features, and whether each is turned on). */
public interface PricePlanApi {
    @GET("price-plan")
    Single<JsonObject> getPricePlan();
}
