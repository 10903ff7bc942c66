/*
 * Rx function for Maybe chains that maps a profile to ProfileRepository's delete of that profile.
 */
package com.dallenia.safepath.family.core.data.repository;

import com.dallenia.safepath.family.core.data.model.Profile;

import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

/** A repository step as an Rx function, picked by kind: 2 deletes the profile. */
public final class RepositoryFunction implements Function<Profile, MaybeSource<Profile>> {
    private final ProfileRepository repository;
    private final int kind;

    public RepositoryFunction(ProfileRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public MaybeSource<Profile> apply(Profile profile) {
        // Only kind 2 is handled; any other kind throws when apply runs and fails the stream with
        // an IllegalStateException naming that kind, for example "kind 0".
        if (kind != 2) {
            throw new IllegalStateException("kind " + kind);
        }
        return repository.delete(profile);
    }
}
