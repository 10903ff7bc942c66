package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/** The family's devices. */
public interface DeviceService {
    // profile details: a profile's devices, and those of them that are lines on the carrier's plan
    Single<List<Device>> getDevices(long profileId);

    Observable<List<Device>> getCarrierDevices(long profileId);
}
