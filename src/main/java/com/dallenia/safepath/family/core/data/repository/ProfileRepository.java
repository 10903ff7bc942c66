/*
 * Keeps a local cache of profiles as a JSON map from numeric id to Profile in SharedPreferences
 * under "prefs_profiles", and keeps it in step with a remote profile source. Reads come only from
 * the cache. refresh replaces the whole cache from the backend. update and delete go to the
 * backend first and change the cache only once it answers. Each write copies the whole stored map,
 * changes it and hands the whole map to storeProfiles.
 */
package com.dallenia.safepath.family.core.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.room.rxjava3.SwitchingAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.remote.ProfileRemoteSource;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProfileRepository implements CrudRepository<Profile, Long> {
    /**
     * Gson writes map keys as JSON strings; this full type makes it parse them back to Long, and
     * the values to Profile, and not into untyped maps.
     */
    public static final Type PROFILES_TYPE = new TypeToken<Map<Long, Profile>>() {
    }.getType();

    public final ProfileRemoteSource remote;
    public final Gson gson;
    public final SharedPreferences preferences;
    public final SchedulerProvider schedulerProvider;
    public final io.reactivex.rxjava3.core.Scheduler ioScheduler;

    public ProfileRepository(Gson gson, ProfileRemoteSource remote, SharedPreferences preferences, SchedulerProvider schedulerProvider) {
        this.gson = gson;
        this.remote = remote;
        this.preferences = preferences;
        this.schedulerProvider = schedulerProvider;
        this.ioScheduler = this.schedulerProvider.io();
    }

    // -- API ---------------------------------------------------------------------------------------------------------

    @Override
    public Completable save(Profile entity) {
        // A null entity completes without reading or writing. Otherwise nothing stored counts as
        // an empty map, and the profile is put under its id, replacing any profile with that id.
        return entity == null
                ? Completable.complete()
                : Single.just(entity).flatMapCompletable(profile -> loadProfiles()
                .defaultIfEmpty(new HashMap<>())
                .flatMapCompletable(profiles -> {
                    Map<Long, Profile> updated = new HashMap<>(profiles);
                    updated.put(profile.getId(), profile);
                    return storeProfiles(updated);
                }));
    }

    @Override
    public Maybe<Profile> update(Profile profile) {
        // A null profile gives an empty Maybe and sends no request.
        if (profile == null) {
            return Maybe.empty();
        }

        // The backend's answer is what gets cached and handed on.
        return Single.just(profile)
                .flatMapMaybe(p -> remote.update(p.getId(), p)
                        .flatMapMaybe(response -> response.isSuccessful()
                                ? save(response.body()).andThen(Maybe.just(response.body()))
                                : Maybe.<Profile>error(new RepositoryException(response))));
    }

    @Override
    public Maybe<Profile> delete(Profile profile) {
        // The cache loses the profile only after a success or a 404. Other statuses become a
        // RepositoryException, and other errors are wrapped once, without wrapping one twice.
        return remote.delete(profile)
                // 404: the backend has already deleted it (as a push tells), so it leaves the cache too
                .flatMapMaybe(response -> response.isSuccessful() || response.code() == 404
                        ? loadProfiles().defaultIfEmpty(new HashMap<>()).flatMapMaybe(profiles -> {
                            Map<Long, Profile> rest = new HashMap<>(profiles);
                            rest.remove(profile.getId());
                            return storeProfiles(rest).andThen(Maybe.just(profile));
                        })
                        : Maybe.<Profile>error(new RepositoryException(response)))
                .onErrorResumeNext(error -> Maybe.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }

    @Override
    @NonNull
    public Flowable<List<Profile>> getAll() {
        // One list of the cached profiles, or no item when nothing is stored.
        return loadProfiles().map(profiles -> (List<Profile>) new ArrayList<>(profiles.values()))
                .toFlowable();
    }

    @Override
    @NonNull
    public Completable refresh() {
        // The backend list becomes the entire cache, and a repeated id keeps its last entry.
        // Example: cache {1, 2}, backend [2, 3] gives {2, 3}.
        return remote.getAll()
                .flatMapCompletable(profiles -> {
                    Map<Long, Profile> map = new HashMap<>();
                    for (Profile profile : profiles) {
                        map.put(profile.getId(), profile);
                    }
                    return storeProfiles(map);
                })
                .onErrorResumeNext(error -> Completable.error(new RepositoryException(error)));
    }

    @Override
    @NonNull
    public Flowable<Profile> get(Long id) {
        // The boxed Long is matched by equals, so 5L finds the profile stored under key 5.
        return loadProfiles().flatMapPublisher(profiles -> profiles.containsKey(id)
                ? Flowable.just(profiles.get(id)) : Flowable.<Profile>empty());
    }

    // -- TOOLS -------------------------------------------------------------------------------------------------------

    public Maybe<Map<Long, Profile>> loadProfiles() {
        // Nothing stored reads as null, so the Maybe completes empty.
        return Maybe.fromCallable(() -> gson.<Map<Long, Profile>>fromJson(preferences.getString("prefs_profiles", null), PROFILES_TYPE));
    }

    public Completable storeProfiles(Map<Long, Profile> profiles) {
        // The complete map goes to a SwitchingAction built with this repository, and it runs each
        // time the Completable is subscribed.
        return Completable.fromAction(new SwitchingAction(17, this, profiles));
    }
}
