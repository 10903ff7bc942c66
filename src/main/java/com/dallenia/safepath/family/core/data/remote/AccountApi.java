/*
 * Retrofit endpoints for the signed-in account: reading it and deactivating it, each as one Rx
 * call.
 */
package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.Account;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The signed-in family's account. */
public interface AccountApi {
    @GET("account")
    Single<Account> get();

    /**
     * The body is Void, so callers judge the result by the response status.
     */
    @POST("account/deactivate")
    Single<Response<Void>> deactivate();
}
