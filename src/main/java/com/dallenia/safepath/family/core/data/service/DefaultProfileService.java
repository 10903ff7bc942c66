package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.google.gson.JsonArray;
import com.dallenia.safepath.family.core.data.remote.ProfileRemoteSource;
import com.dallenia.safepath.family.core.data.repository.ProfileRepository;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

import androidx.room.rxjava3.SwitchingAction;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DefaultProfileService implements ProfileService {
    public final ProfileRepository profileRepository;
    public final ProfileRemoteSource remote;
    public final DeviceService deviceService;
    /** The profile being created (storeProfile). */
    public Profile storedProfile;
    /** Where a profile selection is told (SwitchingAction 19). */
    public final EventBus eventBus = EventBus.getDefault();

    public DefaultProfileService(ProfileRepository profileRepository, ProfileRemoteSource remote, DeviceService deviceService) {
        this.profileRepository = profileRepository;
        this.remote = remote;
        this.deviceService = deviceService;
    }

    @Override
    public Profile getProfile(Long id) {
        Profile cached = profileRepository.get(id).firstElement().blockingGet();
        if (cached == null) {
            // none stored yet: the family's profiles are fetched once
            profileRepository.refresh().blockingAwait();
            cached = profileRepository.get(id).firstElement().blockingGet();
        }
        return cached;
    }

    @Override
    public Single<Profile> patchProfile(long id, JsonArray patch) {
        return patchProfile(Long.valueOf(id), patch.toString());
    }

    /** The profile as the backend has it now; the cache is updated with it. */
    @Override
    public Single<Profile> getAsync(Long id) {
        return refreshProfile(id).andThen(profileRepository.get(id).firstOrError());
    }

    @Override
    public Single<List<Profile>> getProfiles() {
        return profileRepository.getAll().first(Collections.emptyList());
    }

    @Override
    public Single<Profile> getCurrentProfile() {
        return currentProfileId().flatMap(this::getAsync);
    }

    @Override
    public Completable loadCurrentProfile() {
        return currentProfileId().flatMapCompletable(this::refreshProfile);
    }

    @Override
    public Single<Profile> patchProfile(Long id, String patch) {
        RequestBody body = RequestBody.create(patch, MediaType.parse("application/json-patch+json"));
        return remote.patch(id, body)
                .flatMap(response -> response.isSuccessful()
                        ? profileRepository.save(response.body()).toSingleDefault(response.body())
                        : Single.<Profile>error(new RepositoryException(response)));
    }

    /** The current profile from the cache; null when this device or its profile is unknown here. */
    public Profile currentProfile() {
        Device own = deviceService.get();
        return own == null || own.getProfileId() == null ? null : getProfile(own.getProfileId());
    }

    /** The profile as cached here; null when it is not. */
    public Profile findProfile(Long id) {
        return profileRepository.get(id).firstElement().blockingGet();
    }

    /** Reads one profile from the backend into the cache. */
    public Completable refreshProfile(Long id) {
        return remote.get(id)
                .flatMapCompletable(profileRepository::save)
                .onErrorResumeNext(error -> Completable.error(new RepositoryException(error)));
    }

    /** Makes this profile the one the screens show. */
    public void selectProfile(Profile profile) {
        new SwitchingAction(19, this, profile).run();
    }

    @Override
    public void storeProfile(Profile profile) {
        storedProfile = profile;
    }

    @Override
    public Profile storedProfile() {
        return storedProfile;
    }

    @Override
    public Single<Profile> createProfile(Profile profile) {
        return remote.create(profile).flatMap(created -> profileRepository.save(created).toSingleDefault(created));
    }

    /** The profile id of this device; NOT_FOUND before the device is registered. */
    /** The profile of this device's user: the one known on this device, else this device's profile. */
    private Single<Long> currentProfileId() {
        return Single.defer(() -> {
            Long active = com.dallenia.safepath.family.core.util.ActiveProfileHolder.getActiveProfileId();
            if (active != null) {
                return Single.just(active);
            }
            Device own = deviceService.get();
            return own == null || own.getProfileId() == null
                    ? Single.error(new RepositoryException(ErrorType.NOT_FOUND))
                    : Single.just(own.getProfileId());
        });
    }

    // family hub: the family's profiles as the backend has them now
    public Single<List<Profile>> getProfileData() {
        return profileRepository.refresh().andThen(getProfiles());
    }
}
