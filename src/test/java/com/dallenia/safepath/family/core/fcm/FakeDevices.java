/*
 * Stands in for DeviceLocateService with a map of devices and a log of calls, so push handling can
 * be checked without a backend. Each network-style method appends a short label to calls and
 * completes, or fails with failure when that is set; lookups read the map, deleteDevice removes
 * from it, and updateDeviceLocation changes a device inside it.
 */
package com.dallenia.safepath.family.core.fcm;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Location;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Consumer;

/** The family's devices in memory, recording the backend calls the push code makes. */
public class FakeDevices implements DeviceLocateService {
    /**
     * Keyed by device id; tests fill it directly.
     */
    public final Map<String, Device> devices = new HashMap<>();
    /**
     * Labels in call order, such as "delete d2"; refresh() and fetchDevices() both log "fetch",
     * and refresh(udid) and refreshDevice(udid) both log "refresh " plus the id.
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * When non-null, every logged call returns an error with this throwable instead of completing.
     */
    public Throwable failure;

    /**
     * The label is logged before the outcome is chosen, so failed calls still appear in calls.
     */
    private Completable call(String name) {
        calls.add(name);
        return failure == null ? Completable.complete() : Completable.error(failure);
    }

    @Override public Device getDevice(String udid) { return devices.get(udid); }
    @Override public Device get(String udid) { return devices.get(udid); }
    /**
     * No own device is known, so this always returns null.
     */
    @Override public Device get() { return null; }
    @Override public io.reactivex.rxjava3.core.Single<List<Device>> getDevices(long profileId) { return io.reactivex.rxjava3.core.Single.just(new ArrayList<>(devices.values())); }
    @Override public io.reactivex.rxjava3.core.Observable<List<Device>> getCarrierDevices(long profileId) { return io.reactivex.rxjava3.core.Observable.just(new ArrayList<>()); }
    @Override public Flowable<List<Device>> getAll() { return Flowable.just(new ArrayList<>(devices.values())); }
    @Override public Completable refresh() { return call("fetch"); }
    /**
     * Registration is never carried out here; the Maybe completes empty.
     */
    @Override public Maybe<Device> register(String accountKey, Consumer<Device> configure) { return Maybe.empty(); }
    @Override public Completable updateCached(Device device) { return call("updateCached " + device.getId()); }
    @Override public Completable refresh(String udid) { return call("refresh " + udid); }
    /**
     * The device leaves the map before the call is logged, so it is gone even when failure is set.
     */
    @Override public Completable deleteDevice(Device device) { devices.remove(device.getId()); return call("delete " + device.getId()); }
    @Override public Completable fetchDevices() { return call("fetch"); }
    @Override public Completable refreshDevice(String udid) { return call("refresh " + udid); }
    @Override public Completable refreshCurrentDevice() { return call("refreshCurrent"); }
    @Override public Completable updatePushToken(String token) { return call("token " + token); }
    @Override public Completable patchCurrentDevice() { return call("patch"); }
    @Override public Completable sendLocateCommand(String udid, com.dallenia.safepath.family.core.data.model.command.LocateCommand command) { return call("locate " + udid); }
    @Override public Completable sendCommand(String udid, com.dallenia.safepath.family.core.data.model.command.ScreenTimeReachedCommand command) { return call("screen time " + udid); }

    @Override
    public Device updateDeviceLocation(String udid, Location location, Long time) {
        Device device = devices.get(udid);
        if (device != null) device.setLocation(location, time);
        return device;
    }
}
