package com.att.securefamilyplus.data.service;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import retrofit2.HttpException;
import retrofit2.Response;

/** Ends a carrier subscribe call: a successful answer completes, any other fails with it. */
public final class CarrierResponseMapper implements Function<Response<Void>, Completable> {
    public static final CarrierResponseMapper INSTANCE = new CarrierResponseMapper();

    private CarrierResponseMapper() {
    }

    @Override
    public Completable apply(Response<Void> response) {
        return response.isSuccessful() ? Completable.complete() : Completable.error(new HttpException(response));
    }
}
