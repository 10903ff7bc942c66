/*
 * Fetches the account as raw JSON and keeps the last successful reply in a volatile field, so
 * other threads see the latest value.
 */
package com.dallenia.safepath.family.core.data.service;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

/** Keeps the family account as the backend last sent it. */
public class DefaultFamilyAccountService implements FamilyAccountService {
    public interface Api {
        @GET("account")
        Single<JsonObject> getAccount();
    }

    public final Api api;
    public volatile JsonObject account;

    public DefaultFamilyAccountService(Api api) {
        this.api = api;
    }

    public Completable refreshAccount() {
        // The field is set only on success and only once the Completable is subscribed. A failure
        // keeps the previous value, and the field is null before any success.
        return api.getAccount().doOnSuccess(fetched -> account = fetched).ignoreElement();
    }
}
