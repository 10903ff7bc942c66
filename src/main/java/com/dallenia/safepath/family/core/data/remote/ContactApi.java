/*
 * Retrofit endpoints that add a usage-controls contact to a device and list a device's contacts,
 * both keyed by the device's udid path segment.
 */
package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContactIdentifier;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The usage-controls contacts of a device. */
public interface ContactApi {
    /**
     * The answer stays wrapped in Response, so a refused add still arrives as a value;
     * ContactRepositoryAction can turn it into the contact or a RepositoryException.
     */
    @POST("devices/{udid}/contacts")
    Maybe<Response<UsageControlsContactIdentifier>> addContact(@Path("udid") String udid, @Body UsageControlsContactIdentifier identifier);

    // profile details: the device's contacts, for the calls-and-texts page
    @GET("devices/{udid}/contacts")
    Single<Response<List<UsageControlsContactIdentifier>>> getContacts(@Path("udid") String udid);
}
