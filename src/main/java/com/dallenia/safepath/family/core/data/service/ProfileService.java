package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Profile;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** The family's profiles. */
public interface ProfileService {
    /** The profile as the backend has it now; the cache is updated with it. */
    Single<Profile> getAsync(long id);

    /** The cached profile, or null. */
    Profile getProfile(long id);

    /** Stores the profile in the cache. */
    Completable storeProfile(Profile profile);
}
