package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.repository.ProfileRepository;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.util.ActiveProfileHolder;
import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

/** ProfileService over the profile repository and its remote source. */
public class ProfileServiceImpl implements ProfileService {
    private final ProfileRepository repository;

    public ProfileServiceImpl(ProfileRepository repository) {
        this.repository = repository;
    }

    @Override
    public Profile getProfile(Long id) {
        Map<Long, Profile> profiles = repository.loadProfiles().blockingGet();
        if (profiles == null || !profiles.containsKey(id)) {
            repository.refresh().blockingAwait();
            profiles = repository.loadProfiles().defaultIfEmpty(new HashMap<>()).blockingGet();
        }
        return profiles.get(id);
    }

    @Override
    public Single<Profile> patchProfile(long id, JsonArray patch) {
        return repository.remote.patch(id, patch).flatMap(response -> response.isSuccessful()
                ? repository.save(response.body()).andThen(Single.just(response.body()))
                : Single.<Profile>error(new RepositoryException(response)));
    }

    @Override
    public Single<Profile> getCurrentProfile() {
        return Single.fromCallable(() -> {
            Long id = ActiveProfileHolder.getActiveProfileId();
            if (id != null) {
                return getProfile(id);
            }
            if (repository.loadProfiles().blockingGet() == null) {
                repository.refresh().blockingAwait();
            }
            for (Profile profile : repository.loadProfiles().blockingGet().values()) {
                if (profile.getType() == ProfileType.Admin) {
                    return profile;
                }
            }
            throw new IllegalStateException("no admin profile");
        });
    }
}
