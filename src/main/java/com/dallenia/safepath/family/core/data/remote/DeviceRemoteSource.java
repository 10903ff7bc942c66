package com.dallenia.safepath.family.core.data.remote;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The backend's devices of the account. */
public interface DeviceRemoteSource {
    @GET("devices")
    Single<List<Device>> getAll();

    @GET("devices/{id}")
    Single<Device> get(@Path("id") String id);

    /** Registers this device (its id is the device's own) with the account that the key names. */
    @POST("devices")
    Single<Response<Device>> register(@Query("accountKey") String accountKey, @Body Device device);

    @PUT("devices/{id}")
    Single<Response<Device>> update(@Path("id") String id, @Body Device device);

    /** A command for the device (a locate request), kept at the backend for the device to fetch. */
    @POST("devices/{id}/commands")
    io.reactivex.rxjava3.core.Completable sendCommand(@Path("id") String id,
            @Body com.dallenia.safepath.family.core.data.model.command.LocateCommand command);

    // device admin: this device used up today's screen time
    @POST("devices/{id}/commands")
    io.reactivex.rxjava3.core.Completable sendCommand(@Path("id") String id,
            @Body com.dallenia.safepath.family.core.data.model.command.ScreenTimeReachedCommand command);

    @DELETE("devices/{id}")
    Single<Response<Void>> delete(@Path("id") String id);

    default Single<Response<Void>> delete(Device device) {
        return delete(device.getId());
    }
}
