package com.dallenia.safepath.family.core.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.att.halox.common.utils.RepositoryFunction;
import com.att.securefamilyplus.jobintentservice.DeviceStoreAction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.activity.homebase.HomebaseCategory;
import com.dallenia.safepath.family.core.activity.provision.usernamepassword.DeviceProvisionAction;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.remote.DeviceRemoteSource;
import com.dallenia.safepath.family.core.helpers.DeviceHelper;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Repository for Device entities keyed by String id. Reads of single items and of the full list
 * both start from the map returned by loadDevices.
 */
public final class DeviceRepository implements CrudRepository<Device, String> {
    /**
     * The TypeToken keeps the full generic type, so Gson can rebuild Map<String, Device> with
     * typed values despite erasure. A raw Map.class would not give Device values.
     */
    public static final Type DEVICE_MAP_TYPE = new TypeToken<Map<String, Device>>() {
    }.getType();

    public final DeviceRemoteSource remote;
    public final Gson gson;
    public final SharedPreferences preferences;
    public final DeviceHelper helper;
    public final SchedulerProvider schedulerProvider;
    public final io.reactivex.rxjava3.core.t ioScheduler;

    public DeviceRepository(Gson gson, DeviceRemoteSource remote, SharedPreferences preferences,
                            DeviceHelper helper, SchedulerProvider schedulerProvider) {
        this.gson = gson;
        this.remote = remote;
        this.preferences = preferences;
        this.helper = helper;
        this.schedulerProvider = schedulerProvider;
        // The io scheduler is taken once, here. Later changes to the provider do not reach this
        // field.
        this.ioScheduler = this.schedulerProvider.io();
    }

    // -- API ---------------------------------------------------------------------------------------------------------

    @Override
    public Completable save(Device entity) {
        // A null entity never reaches Single.just, because RxJava rejects null values there with a
        // NullPointerException.
        return entity == null
                ? io.reactivex.rxjava3.internal.operators.completable.f.a
                : new io.reactivex.rxjava3.internal.operators.single.l<>(Single.just(entity),
                new DeviceProvisionAction(this, 2));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Maybe<Device> update(Device device) {
        // Same null guard as save. A null device returns the fallback and never builds the update
        // chain.
        return device != null
                ? Single.just(device)
                .n(new RepositoryFunction(this, 2))
                : (Maybe<Device>) (Maybe) io.reactivex.rxjava3.internal.operators.maybe.g.a;
    }

    @Override
    @NonNull
    public Flowable<List<Device>> getAll() {
        return new io.reactivex.rxjava3.internal.operators.maybe.r<>(loadDevices(), HomebaseCategory.DEVICE)
                .v();
    }

    @Override
    @NonNull
    public Completable refresh() {
        return remote
                .getAll()
                .m(new DeviceSyncer(this, 0))
                .y(HistoryMapper.INSTANCE);
    }

    @Override
    public Maybe<Device> delete(Device device) {
        return remote.delete(device)
                .n(new androidx.room.rxjava3.c(device, 1))
                .q(UsageMapper.INSTANCE);
    }

    @NonNull
    @Override
    public Flowable<Device> get(String id) {
        // Only the entry for this id is taken from the loaded map.
        return new io.reactivex.rxjava3.internal.operators.mixed.f<>(loadDevices(), new EventMapper(id, 0));
    }

    // -- TOOLS -------------------------------------------------------------------------------------------------------

    public Maybe<Map<String, Device>> loadDevices() {
        return Maybe.m(new com.airbnb.lottie.k(this, 3));
    }

    public Completable storeDevices(Map<String, Device> devices) {
        return Completable.u(new DeviceStoreAction(this, devices, 1));
    }
}
