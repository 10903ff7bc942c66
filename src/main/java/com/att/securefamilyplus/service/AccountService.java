package com.att.securefamilyplus.service;

import com.att.securefamilyplus.activities.subscription.SubscriptionViewState;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

/** The account's side of the subscription: the plan the backend offers this account. */
public class AccountService {
    public interface Api {
        @GET("api/subscription/offer")
        Single<SubscriptionViewState> getSubscriptionOffer();
    }

    public final Api api;

    public AccountService(Api api) {
        this.api = api;
    }

    public Single<SubscriptionViewState> getSubscriptionOffer() {
        return api.getSubscriptionOffer();
    }
}
