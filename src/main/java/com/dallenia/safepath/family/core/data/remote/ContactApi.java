package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContactIdentifier;

import io.reactivex.rxjava3.core.Maybe;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The usage-controls contacts of a device. */
public interface ContactApi {
    @POST("devices/{udid}/contacts")
    Maybe<Response<UsageControlsContactIdentifier>> addContact(@Path("udid") String udid, @Body UsageControlsContactIdentifier identifier);
}
