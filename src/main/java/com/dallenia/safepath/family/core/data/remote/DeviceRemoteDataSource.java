package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.GET;

/** The devices that the home base sees on the local ("circle") network, served by its own host. */
public interface DeviceRemoteDataSource {
    @GET("devices")
    Single<List<Device>> getAll();
}
