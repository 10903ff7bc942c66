package com.dallenia.safepath.family.core.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.activity.homebase.HomebaseCategory;
import com.dallenia.safepath.family.core.activity.profile.ProfileMapper;
import com.dallenia.safepath.family.core.activity.provision.GeofenceProvisionAction;
import com.dallenia.safepath.family.core.activity.settings.GeofenceStoreAction;
import com.dallenia.safepath.family.core.data.model.Geofence;
import com.dallenia.safepath.family.core.data.remote.GeofenceRemoteSource;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Repository for Geofence entities keyed by String id. Reads of single items and of the full list
 * both start from loadGeofences.
 */
public final class GeofenceRepository implements CrudRepository<Geofence, String> {
    /**
     * The TypeToken keeps the generic map type so Gson rebuilds Geofence values rather than
     * untyped maps.
     */
    public static final Type GEOFENCE_MAP_TYPE = new TypeToken<Map<String, Geofence>>() {
    }.getType();

    public final GeofenceRemoteSource remote;
    public final Gson gson;
    public final SharedPreferences preferences;
    public final SchedulerProvider schedulerProvider;
    public final io.reactivex.rxjava3.core.t ioScheduler;

    public GeofenceRepository(Gson gson, GeofenceRemoteSource remote, SharedPreferences preferences, SchedulerProvider schedulerProvider) {
        this.remote = remote;
        this.gson = gson;
        this.preferences = preferences;
        this.schedulerProvider = schedulerProvider;
        // The io scheduler is read from the provider once, at construction.
        this.ioScheduler = this.schedulerProvider.io();
    }

    // -- API ---------------------------------------------------------------------------------------------------------

    @Override
    public Completable save(Geofence entity) {
        // A null geofence short-circuits to the fallback, since Single.just does not accept null.
        return entity == null
                ? io.reactivex.rxjava3.internal.operators.completable.f.a
                : new io.reactivex.rxjava3.internal.operators.single.l<>(Single.just(entity),
                new GeofenceProvisionAction(this, entity, 1));
    }

    @Override
    public Maybe<Geofence> delete(Geofence entity) {
        return remote.delete(entity)
                .n(GeofenceMapper.INSTANCE)
                .q(ProfileMapper.ERROR_HANDLER);
    }

    @Override
    @NonNull
    public Flowable<List<Geofence>> getAll() {
        return new io.reactivex.rxjava3.internal.operators.maybe.r<>(loadGeofences(), HomebaseCategory.GEOFENCE)
                .v();
    }

    @Override
    @NonNull
    public Completable refresh() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    @NonNull
    public Flowable<Geofence> get(String id) {
        // The loaded map is narrowed to the geofence with this id.
        return new io.reactivex.rxjava3.internal.operators.mixed.f<>(loadGeofences(), new GeofenceByIdFilter(id, 2));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Maybe<Geofence> update(Geofence entity) {
        // As in save, a null entity returns the fallback and never builds the update chain.
        return entity == null
                ? (Maybe<Geofence>) (Maybe) io.reactivex.rxjava3.internal.operators.maybe.g.a
                : Single.just(entity)
                .n(new com.google.android.datatransport.runtime.scheduling.jobscheduling.j(this, 1));
    }

    // -- TOOLS -------------------------------------------------------------------------------------------------------

    public Maybe<Map<String, Geofence>> loadGeofences() {
        return Maybe.m(new GeofenceLoader(this));
    }

    public Completable storeGeofences(Map<String, Geofence> geofences) {
        return Completable.u(new GeofenceStoreAction(this, geofences, 1));
    }
}
