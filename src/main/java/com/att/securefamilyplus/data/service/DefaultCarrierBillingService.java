package com.att.securefamilyplus.data.service;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.POST;

/** Asks the app backend, which speaks to the carrier, to bill the subscription to the wireless account. */
public class DefaultCarrierBillingService implements CarrierBillingService {
    public interface Api {
        @POST("api/subscription/carrier")
        Observable<Response<Void>> subscribe();
    }

    public final Api api;

    public DefaultCarrierBillingService(Api api) {
        this.api = api;
    }
}
