package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.InAppSubscription;

import io.reactivex.rxjava3.core.Maybe;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Posts a store purchase (its token and product id) to the app backend. */
public class InAppSubscriptionService {
    public interface Api {
        @POST("api/subscription/in-app")
        Maybe<ResponseBody> postSubscription(@Body InAppSubscription subscription);
    }

    public final Api api;

    public InAppSubscriptionService(Api api) {
        this.api = api;
    }
}
