package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.remote.ProfileRemoteSource;
import com.dallenia.safepath.family.core.data.repository.ProfileRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** Profiles from the backend, kept in the profile repository's cache. */
public final class ProfileServiceImpl implements ProfileService {
    private final ProfileRemoteSource remote;
    private final ProfileRepository repository;

    public ProfileServiceImpl(ProfileRemoteSource remote, ProfileRepository repository) {
        this.remote = remote;
        this.repository = repository;
    }

    @Override
    public Single<Profile> getAsync(long id) {
        return remote.get(id).flatMap(profile -> repository.save(profile).andThen(Single.just(profile)));
    }

    @Override
    public Profile getProfile(long id) {
        return repository.get(id).blockingFirst(null);
    }

    @Override
    public Completable storeProfile(Profile profile) {
        return repository.save(profile);
    }
}
