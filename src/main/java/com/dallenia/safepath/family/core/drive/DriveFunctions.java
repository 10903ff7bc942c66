package com.dallenia.safepath.family.core.drive;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import timber.log.Timber;

/** The app's merged Rx callbacks kept under this name, by kind. 9 (device admin): removes the found device at the backend. */
public final class DriveFunctions implements Function<Device, Completable> {
    private final int kind;
    private final DeviceLocateService deviceService;
    private final String udid;

    public DriveFunctions(int kind, DeviceLocateService deviceService, String udid) {
        this.kind = kind;
        this.deviceService = deviceService;
        this.udid = udid;
    }

    @Override
    public Completable apply(Device device) {
        if (kind != 9) {
            throw new IllegalArgumentException("no callback " + kind);
        }
        Timber.i("remove device %s", udid);
        return deviceService.deleteDevice(device);
    }
}
