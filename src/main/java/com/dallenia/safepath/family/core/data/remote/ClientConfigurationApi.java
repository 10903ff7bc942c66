package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.configuration.ClientConfiguration;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

/** The client configuration the server gives the app (ring timeout, pages, ...). */
public interface ClientConfigurationApi {
    @GET("client-configuration")
    Single<ClientConfiguration> get();
}
