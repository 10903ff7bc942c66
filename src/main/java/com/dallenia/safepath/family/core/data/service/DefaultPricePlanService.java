package com.dallenia.safepath.family.core.data.service;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

/**
 * The plan is the account's subscription at the backend: a subscribed family has the paid
 * features, an unsubscribed one is offered the upgrade.
 */
public class DefaultPricePlanService implements PricePlanService {
    public interface Api {
        @GET("account")
        Single<JsonObject> getAccount();
    }

    private final Api api;

    public DefaultPricePlanService(Api api) {
        this.api = api;
    }

    private Single<Boolean> subscribed() {
        return api.getAccount().map(account -> account.has("subscription"));
    }

    @Override
    public Single<Boolean> allowsDriveRanking() {
        return subscribed();
    }

    @Override
    public Single<Boolean> canAddAnyProfile() {
        return subscribed();
    }

    @Override
    public Single<Boolean> allowsLocationAlerts() {
        return subscribed();
    }
}
