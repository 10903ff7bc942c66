package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

/** The family's devices, this one among them. Reads come from the cache that refresh fills. */
public interface DeviceService {
    /** This device; null before it is registered. */
    Device get();

    /** The device with this id; null when unknown. */
    Device get(String udid);

    // profile details: a profile's devices, and those of them that are lines on the carrier's plan
    Single<List<Device>> getDevices(long profileId);

    Observable<List<Device>> getCarrierDevices(long profileId);

    Flowable<List<Device>> getAll();

    Completable refresh();

    Completable refresh(String udid);

    Completable updateCached(Device device);

    Completable deleteDevice(Device device);

    /** Registers this device with the account of the key; configure sets it up (its name) before it is sent. */
    Maybe<Device> register(String accountKey, Consumer<Device> configure);
}
