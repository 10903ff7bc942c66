package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.command.LocateCommand;

import io.reactivex.rxjava3.core.Completable;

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
}
