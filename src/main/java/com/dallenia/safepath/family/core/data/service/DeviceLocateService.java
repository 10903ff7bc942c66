package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.command.LocateCommand;

import com.dallenia.safepath.family.core.data.model.command.ScreenTimeReachedCommand;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Predicate;

/** The family's devices as the push handlers use them: cached lookups and backend refreshes. */
public interface DeviceLocateService extends DeviceService {
    Device getDevice(String udid);

    Completable deleteDevice(Device device);

    Completable fetchDevices();

    Completable refreshDevice(String udid);

    Completable refreshCurrentDevice();

    /** Stores the location on the cached device; null when the device is not known. */
    Completable updatePushToken(String token);

    /** Sends this device's current state to the backend. */
    Completable patchCurrentDevice();

    Device updateDeviceLocation(String udid, com.dallenia.safepath.family.core.data.model.Location location, Long time);

    // switching: the family tab's auto-locate sends a locate command to a device
    Completable sendLocateCommand(String udid, LocateCommand command);

    // device admin: this device, as cached, when the filter accepts it; and a command about it for the family
    default Maybe<Device> findDevice(String udid, Predicate<Device> filter) {
        return Maybe.fromCallable(() -> getDevice(udid)).filter(filter);
    }

    Completable sendCommand(String udid, ScreenTimeReachedCommand command);
}
