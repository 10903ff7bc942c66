package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;

import io.reactivex.rxjava3.core.Completable;

/**
 * The family's devices (HomeBaseEnterWiFiPasswordViewModel's constructor; the device job's
 * members; the data layer gives it the rest).
 */
public interface DeviceService {
    /** The cached device, or null. */
    Device get(String udid);

    /** Writes the device to the backend and the cache. */
    Completable updateCached(Device device);

    /** Fetches the device from the backend into the cache. */
    Completable refresh(String udid);
}
