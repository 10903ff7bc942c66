/*
 * Keeps a local cache of geofences as a JSON map from id to Geofence in SharedPreferences under
 * "prefs_geofences", and syncs single changes with a remote geofence source. Reads come only from
 * the cache. update and delete call the backend first and then rewrite the cache through save or
 * storeGeofences. Each write copies the whole stored map, changes one entry and writes the whole
 * map back.
 */
package com.dallenia.safepath.family.core.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.shared.data.model.Geofence;
import com.dallenia.safepath.family.core.data.remote.GeofenceRemoteSource;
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

public final class GeofenceRepository implements CrudRepository<Geofence, String> {
    /**
     * Full generic type so Gson rebuilds a String-keyed map of Geofence values.
     */
    public static final Type GEOFENCE_MAP_TYPE = new TypeToken<Map<String, Geofence>>() {
    }.getType();

    public final GeofenceRemoteSource remote;
    public final Gson gson;
    public final SharedPreferences preferences;
    public final SchedulerProvider schedulerProvider;
    public final io.reactivex.rxjava3.core.Scheduler ioScheduler;

    public GeofenceRepository(Gson gson, GeofenceRemoteSource remote, SharedPreferences preferences, SchedulerProvider schedulerProvider) {
        this.remote = remote;
        this.gson = gson;
        this.preferences = preferences;
        this.schedulerProvider = schedulerProvider;
        this.ioScheduler = this.schedulerProvider.io();
    }

    // -- API ---------------------------------------------------------------------------------------------------------

    @Override
    public Completable save(Geofence entity) {
        return entity == null
                ? Completable.complete()
                // a cache never filled stays so: the next refresh reads every zone from the backend
                : Single.just(entity).flatMapCompletable(geofence -> loadGeofences()
                .flatMapCompletable(geofences -> {
                    // The copy is what gets changed and stored. Example: cache {g1}, saving g2
                    // stores {g1, g2}, and saving under an existing id replaces that entry.
                    Map<String, Geofence> updated = new HashMap<>(geofences);
                    updated.put(entity.getId(), entity);
                    return storeGeofences(updated);
                }));
    }

    @Override
    public Maybe<Geofence> delete(Geofence entity) {
        // Only a successful response touches the cache; any other status, 404 included, becomes a
        // RepositoryException. Other errors are wrapped once, and an existing RepositoryException
        // passes through as it is.
        return remote.delete(entity)
                .flatMapMaybe(response -> response.isSuccessful()
                        ? loadGeofences().defaultIfEmpty(new HashMap<>()).flatMapMaybe(geofences -> {
                            Map<String, Geofence> rest = new HashMap<>(geofences);
                            rest.remove(entity.getId());
                            return storeGeofences(rest).andThen(Maybe.just(entity));
                        })
                        : Maybe.<Geofence>error(new RepositoryException(response)))
                .onErrorResumeNext(error -> Maybe.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }

    @Override
    @NonNull
    public Flowable<List<Geofence>> getAll() {
        // Emits one list of the cached geofences, or completes without emitting when nothing is
        // stored.
        return loadGeofences().map(geofences -> (List<Geofence>) new ArrayList<>(geofences.values()))
                .toFlowable();
    }

    @Override
    @NonNull
    public Completable refresh() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    @NonNull
    public Flowable<Geofence> get(String id) {
        // Empty when nothing is stored or when no entry has this id.
        return loadGeofences().flatMapPublisher(geofences -> geofences.containsKey(id)
                ? Flowable.just(geofences.get(id)) : Flowable.<Geofence>empty());
    }

    @Override
    public Maybe<Geofence> update(Geofence entity) {
        // A null entity gives an empty Maybe. The backend's returned geofence goes through save,
        // which writes nothing while the cache was never filled, and is then emitted. Errors from
        // remote.update itself are not wrapped.
        return entity == null
                ? Maybe.empty()
                : Single.just(entity)
                .flatMapMaybe(g -> remote.update(g.getId(), g)
                        .flatMapMaybe(response -> response.isSuccessful()
                                ? save(response.body()).andThen(Maybe.just(response.body()))
                                : Maybe.<Geofence>error(new RepositoryException(response))));
    }

    // -- TOOLS -------------------------------------------------------------------------------------------------------

    public Maybe<Map<String, Geofence>> loadGeofences() {
        return Maybe.fromCallable(() -> gson.<Map<String, Geofence>>fromJson(preferences.getString("prefs_geofences", null), GEOFENCE_MAP_TYPE));
    }

    public Completable storeGeofences(Map<String, Geofence> geofences) {
        // The map is serialized with the full type and written with apply(), which updates the
        // in-memory preferences at once and writes to disk in the background.
        return Completable.fromAction(() ->
                preferences.edit().putString("prefs_geofences", gson.toJson(geofences, GEOFENCE_MAP_TYPE)).apply());
    }
}
