package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import com.dallenia.safepath.family.core.data.model.ProvisionSettings;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The backend's member types for adding a member, and what the family's plan allows. */
public interface ProvisionApi {
    @GET("provision-groups")
    Single<List<DeviceProvisionGroup>> getGroups();

    @GET("provision-settings")
    Single<ProvisionSettings> getSettings();

    /** Whether the plan serves a kind of device (deviceType), or allows one more profile of each type (profileTypes, comma-separated). */
    @GET("plan/allows")
    Single<Allowance> allows(@Query("deviceType") String deviceType, @Query("profileTypes") String profileTypes);

    class Allowance {
        public boolean allowed;
    }
}
