package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.remote.DeviceRemoteSource;
import com.dallenia.safepath.family.core.data.repository.DeviceRepository;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

public class DefaultDeviceService implements DeviceService {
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
        return repository.get(udid).firstElement().blockingGet();
    }

    @Override
    public List<Device> getDevices(Long profileId) {
        List<Device> devices = new ArrayList<>();
        for (Device device : repository.getAll().blockingFirst(new ArrayList<>())) {
            if (Objects.equals(device.getProfileId(), profileId)) {
                devices.add(device);
            }
        }
        return devices;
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
        return repository.delete(device).ignoreElement();
    }

    @Override
    public Maybe<Device> register(String accountKey, Consumer<Device> configure) {
        return Single.fromCallable(() -> new Device(ownUdid, null, null, null))
                .doOnSuccess(configure)
                .flatMap(device -> remote.register(accountKey, device))
                .flatMapMaybe(response -> response.isSuccessful()
                        ? repository.save(response.body()).andThen(Maybe.just(response.body()))
                        : Maybe.<Device>error(new RepositoryException(response)))
                .onErrorResumeNext(error -> Maybe.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }
}
