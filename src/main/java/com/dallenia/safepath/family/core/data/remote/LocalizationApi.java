package com.dallenia.safepath.family.core.data.remote;

import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The server's texts for one language, by key. */
public interface LocalizationApi {
    @GET("localization")
    Single<Map<String, String>> getLocalization(@Query("locale") String languageTag);
}
