/*
 * Keeps a local cache of devices as a JSON map from device id to Device, read from
 * SharedPreferences under "prefs_devices" by loadDevices and written back through storeDevices,
 * and keeps it in step with a remote device source. Reads come only from the cache. refresh
 * replaces the cache with the backend's list. update and delete call the backend first and change
 * the cache only after it answers. Each write loads the whole map, copies it, changes one entry
 * and hands back the whole map.
 */
package com.dallenia.safepath.family.core.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.room.rxjava3.SwitchingAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.remote.DeviceRemoteSource;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.helpers.DeviceHelper;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceRepository implements CrudRepository<Device, String> {
    /**
     * Full generic type for Gson, so the stored JSON parses back into a String-keyed map of Device
     * values and not into untyped maps.
     */
    public static final Type DEVICES_TYPE = new TypeToken<Map<String, Device>>() {
    }.getType();

    public final DeviceRemoteSource remote;
    public final Gson gson;
    public final SharedPreferences preferences;
    public final DeviceHelper helper;
    public final SchedulerProvider schedulerProvider;
    public final io.reactivex.rxjava3.core.Scheduler ioScheduler;

    public DeviceRepository(Gson gson, DeviceRemoteSource remote, SharedPreferences preferences,
                            DeviceHelper helper, SchedulerProvider schedulerProvider) {
        this.gson = gson;
        this.remote = remote;
        this.preferences = preferences;
        this.helper = helper;
        this.schedulerProvider = schedulerProvider;
        this.ioScheduler = this.schedulerProvider.io();
    }

    // -- API ---------------------------------------------------------------------------------------------------------

    @Override
    public Completable save(Device entity) {
        // A null entity completes at once without reading or writing. Otherwise the cache is read,
        // and nothing stored counts as an empty map. The map is copied, the device is put under
        // its id and the whole map is stored. Example: cache {a: d1}, save d2 with id b gives {a:
        // d1, b: d2}; saving d3 with id a then replaces d1.
        return entity == null
                ? Completable.complete()
                : Single.just(entity).flatMapCompletable(device -> loadDevices()
                .defaultIfEmpty(new HashMap<>())
                .flatMapCompletable(devices -> {
                    Map<String, Device> updated = new HashMap<>(devices);
                    updated.put(device.getId(), device);
                    return storeDevices(updated);
                }));
    }

    /**
     * Only a non-successful response becomes a RepositoryException here; an error raised by
     * remote.update itself reaches the subscriber unwrapped, unlike in delete and refresh.
     */
    @Override
    public Maybe<Device> update(Device device) {
        // Same null guard as save. A null device returns the fallback and never builds the update
        // chain.
        // The backend's answer is what gets cached and handed on.
        return device != null
                ? Single.just(device)
                .flatMapMaybe(d -> remote.update(d.getId(), d)
                        .flatMapMaybe(response -> response.isSuccessful()
                                ? save(response.body()).andThen(Maybe.just(response.body()))
                                : Maybe.<Device>error(new RepositoryException(response))))
                : Maybe.empty();
    }

    @Override
    @NonNull
    public Flowable<List<Device>> getAll() {
        // Emits one list of the cached values and then completes, or completes without emitting
        // when nothing is stored; the order follows the HashMap and is not fixed.
        return loadDevices().map(devices -> (List<Device>) new ArrayList<>(devices.values()))
                .toFlowable();
    }

    @Override
    @NonNull
    public Completable refresh() {
        // The backend list becomes the whole cache, so devices missing from it are dropped and a
        // repeated id keeps its last entry. Example: cache {a, b}, backend [a, c] gives {a, c}.
        return remote
                .getAll()
                .flatMapCompletable(devices -> {
                    Map<String, Device> map = new HashMap<>();
                    for (Device device : devices) {
                        map.put(device.getId(), device);
                    }
                    return storeDevices(map);
                })
                .onErrorResumeNext(error -> Completable.error(new RepositoryException(error)));
    }

    @Override
    public Maybe<Device> delete(Device device) {
        // The cache changes only after the backend accepts the delete or answers 404. An existing
        // RepositoryException is passed on as it is, so it is never wrapped twice.
        return remote.delete(device)
                // 404: the backend has already deleted it (as a push tells), so it leaves the cache too
                .flatMapMaybe(response -> response.isSuccessful() || response.code() == 404
                        ? loadDevices().defaultIfEmpty(new HashMap<>()).flatMapMaybe(devices -> {
                            Map<String, Device> rest = new HashMap<>(devices);
                            rest.remove(device.getId());
                            return storeDevices(rest).andThen(Maybe.just(device));
                        })
                        : Maybe.<Device>error(new RepositoryException(response)))
                .onErrorResumeNext(error -> Maybe.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }

    @NonNull
    @Override
    public Flowable<Device> get(String id) {
        // Completes empty both when nothing is stored and when the id is absent.
        return loadDevices().flatMapPublisher(devices -> devices.containsKey(id)
                ? Flowable.just(devices.get(id)) : Flowable.<Device>empty());
    }

    // -- TOOLS -------------------------------------------------------------------------------------------------------

    public Maybe<Map<String, Device>> loadDevices() {
        // Nothing stored reads as null, so the Maybe completes empty.
        return Maybe.fromCallable(() -> gson.<Map<String, Device>>fromJson(preferences.getString("prefs_devices", null), DEVICES_TYPE));
    }

    public Completable storeDevices(Map<String, Device> devices) {
        // The whole map goes to a SwitchingAction built with this repository, and it runs on each
        // subscription; callers pass the complete new map, never a single change.
        return Completable.fromAction(new SwitchingAction(15, this, devices));
    }
}
