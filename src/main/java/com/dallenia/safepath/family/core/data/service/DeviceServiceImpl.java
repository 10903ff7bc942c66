package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.repository.DeviceRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/** Devices from the backend through the device repository (refreshed, then read from its cache). */
public final class DeviceServiceImpl implements DeviceService {
    private final DeviceRepository repository;

    public DeviceServiceImpl(DeviceRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<List<Device>> getDevices(long profileId) {
        return repository.refresh().andThen(repository.getAll().first(new ArrayList<>()))
                .map(devices -> {
                    List<Device> own = new ArrayList<>();
                    for (Device device : devices) {
                        if (device.getProfileId() != null && device.getProfileId() == profileId) {
                            own.add(device);
                        }
                    }
                    return own;
                });
    }

    @Override
    public Observable<List<Device>> getCarrierDevices(long profileId) {
        return getDevices(profileId).map(devices -> {
            List<Device> carrier = new ArrayList<>();
            for (Device device : devices) {
                if (device.isCarrier()) {
                    carrier.add(device);
                }
            }
            return carrier;
        }).toObservable();
    }
}
