/*
 * Serves the family's devices from the device repository as a cache, and uses the remote source
 * for single-device refreshes, registration and commands. Reads by id block on the repository's
 * first emission and yield null when it emits nothing. List reads by profile refresh the whole
 * cache first and then filter it. ownUdid, fixed at construction, marks this device for get(),
 * refreshCurrentDevice, updatePushToken and patchCurrentDevice. The DeviceLocateService members
 * largely forward to the DeviceService ones.
 */
package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Location;
import com.dallenia.safepath.family.core.data.remote.DeviceRemoteSource;
import com.dallenia.safepath.family.core.data.repository.DeviceRepository;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.shared.data.model.core.device.data.SingleDeviceData;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

public class DefaultDeviceService implements DeviceLocateService {
    public final DeviceRepository repository;
    public final DeviceRemoteSource remote;
    public final String ownUdid;

    public DefaultDeviceService(DeviceRepository repository, DeviceRemoteSource remote, String ownUdid) {
        this.repository = repository;
        this.remote = remote;
        this.ownUdid = ownUdid;
    }

    @Override
    public Device get() {
        return get(ownUdid);
    }

    @Override
    public Device get(String udid) {
        // firstElement().blockingGet() blocks the calling thread until the repository emits or
        // completes; an empty stream gives null.
        return repository.get(udid).firstElement().blockingGet();
    }

    /** The profile's devices, fresh from the backend (then read from the cache). */
    @Override
    public Single<List<Device>> getDevices(long profileId) {
        // The refresh must finish before the cache is read, so a failed refresh returns no list at
        // all. first with an empty default yields an empty list when getAll completes without
        // emitting.
        return repository.refresh().andThen(repository.getAll().first(new ArrayList<>()))
                .map(devices -> {
                    List<Device> own = new ArrayList<>();
                    for (Device device : devices) {
                        // Objects.equals compares the boxed id, so a device with a null profile id
                        // never matches. For example, profileId 7 keeps devices whose
                        // getProfileId() is 7.
                        if (Objects.equals(device.getProfileId(), profileId)) {
                            own.add(device);
                        }
                    }
                    return own;
                });
    }

    @Override
    public Observable<List<Device>> getCarrierDevices(long profileId) {
        // Built on getDevices, so it also refreshes the whole cache before keeping only the
        // carrier devices; the Observable emits one list.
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

    @Override
    public Flowable<List<Device>> getAll() {
        return repository.getAll();
    }

    @Override
    public Completable refresh() {
        return repository.refresh();
    }

    @Override
    public Completable refresh(String udid) {
        // onErrorResumeNext covers both the fetch and the save, so a failure in either becomes a
        // RepositoryException.
        return remote.get(udid)
                .flatMapCompletable(repository::save)
                .onErrorResumeNext(error -> Completable.error(new RepositoryException(error)));
    }

    @Override
    public Completable updateCached(Device device) {
        return repository.save(device);
    }

    @Override
    public Completable deleteDevice(Device device) {
        // The delete's result value is dropped; only completion or error is passed on.
        return repository.delete(device).ignoreElement();
    }

    @Override
    public Maybe<Device> register(String accountKey, Consumer<Device> configure) {
        // The new device starts with only ownUdid set, and configure fills more of it before the
        // remote register call. A successful body is saved and then emitted. A non-successful
        // response becomes a RepositoryException carrying it, and any other error is wrapped once.
        return Single.fromCallable(() -> new Device(ownUdid, null, null, null))
                .doOnSuccess(configure)
                .flatMap(device -> remote.register(accountKey, device))
                .flatMapMaybe(response -> response.isSuccessful()
                        ? repository.save(response.body()).andThen(Maybe.just(response.body()))
                        : Maybe.<Device>error(new RepositoryException(response)))
                .onErrorResumeNext(error -> Maybe.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }

    // The members the push handlers and jobs call (DeviceLocateService)
    @Override
    public Device getDevice(String udid) {
        return get(udid);
    }

    @Override
    public Completable fetchDevices() {
        return refresh();
    }

    @Override
    public Completable refreshDevice(String udid) {
        return refresh(udid);
    }

    @Override
    public Completable refreshCurrentDevice() {
        // Same as refreshDevice with this device's id.
        return refresh(ownUdid);
    }

    /** The push token is kept in this device's data and sent with it to the backend. */
    @Override
    public Completable updatePushToken(String token) {
        // defer reads the cache at subscribe time, so the token goes onto whatever device is
        // cached then. Existing data fields are kept and only pushToken is overwritten.
        return Completable.defer(() -> {
            Device own = get();
            // With no cached device there is nothing to hold the token, so the Completable fails
            // with a RepositoryException around an IllegalStateException.
            if (own == null) {
                return Completable.error(new RepositoryException(new IllegalStateException("device not registered")));
            }
            // A device with no data JSON yet gets a fresh object holding only the token.
            JsonObject data = own.getDataJson() != null ? own.getDataJson() : new JsonObject();
            data.addProperty("pushToken", token);
            own.setData(data);
            return repository.update(own).ignoreElement();
        });
    }

    @Override
    public Completable patchCurrentDevice() {
        // An unregistered device is not an error here: the Completable just completes.
        return Completable.defer(() -> {
            Device own = get();
            return own == null ? Completable.complete() : repository.update(own).ignoreElement();
        });
    }

    @Override
    public Device updateDeviceLocation(String udid, Location location, Long time) {
        // Runs synchronously: blockingAwait waits for the cache save and rethrows its failure on
        // the caller's thread. An unknown udid returns null and saves nothing.
        Device device = get(udid);
        if (device != null) {
            device.setLocation(location, time);
            repository.save(device).blockingAwait();
        }
        return device;
    }

    /** The cached device whose sub-device has this number, as the family screens see it; null when none has. */
    public com.dallenia.safepath.family.shared.data.model.core.device.Device findDevice(String number) {
        // blockingFirst takes the first cached list, or the empty default. Each device is rebuilt
        // as the shared Device type so its data can be parsed as SingleDeviceData, and the first
        // msisdn match wins.
        for (Device device : repository.getAll().blockingFirst(new ArrayList<>())) {
            com.dallenia.safepath.family.shared.data.model.core.device.Device found = new com.dallenia.safepath.family.shared.data.model.core.device.Device(
                    device.getId(), device.getName(), null, device.getProfileId(), false, device.getDataJson());
            // Devices with no data JSON are skipped without parsing, and a null sub-device never
            // matches. A null number does match a sub-device whose msisdn is null.
            SingleDeviceData data = device.getDataJson() == null ? null : found.getData(SingleDeviceData.class);
            if (data != null && data.getDevice() != null && Objects.equals(data.getDevice().getMsisdn(), number)) {
                return found;
            }
        }
        return null;
    }

    @Override
    public Completable sendLocateCommand(String udid, com.dallenia.safepath.family.core.data.model.command.LocateCommand command) {
        // Both command senders target the given udid, not necessarily this device, and wrap any
        // remote failure as RepositoryException.
        return remote.sendCommand(udid, command).onErrorResumeNext(error -> Completable.error(new RepositoryException(error)));
    }

    @Override
    public Completable sendCommand(String udid, com.dallenia.safepath.family.core.data.model.command.ScreenTimeReachedCommand command) {
        return remote.sendCommand(udid, command).onErrorResumeNext(error -> Completable.error(new RepositoryException(error)));
    }
}
