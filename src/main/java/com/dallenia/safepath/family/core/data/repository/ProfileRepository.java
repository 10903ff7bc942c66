package com.dallenia.safepath.family.core.data.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.activity.homebase.HomebaseCategory;
import com.dallenia.safepath.family.core.activity.profile.ProfileMapper;
import com.dallenia.safepath.family.core.activity.provision.usernamepassword.DeviceProvisionAction;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.remote.InternetUsageApi;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Repository for Profile entities keyed by Long id. Reads of single items and of the full list
 * both start from loadProfiles.
 */
public final class ProfileRepository implements CrudRepository<Profile, Long> {
    /**
     * JSON object keys are always strings. With this type Gson parses them into Long, so a stored
     * "42" key comes back as 42L.
     */
    public static final Type PROFILE_MAP_TYPE = new TypeToken<Map<Long, Profile>>() {
    }.getType();

    public final InternetUsageApi remote;
    public final Gson gson;
    public final SharedPreferences preferences;
    public final SchedulerProvider schedulerProvider;
    public final io.reactivex.rxjava3.core.t ioScheduler;

    public ProfileRepository(Gson gson, InternetUsageApi remote, SharedPreferences preferences, SchedulerProvider schedulerProvider) {
        this.gson = gson;
        this.remote = remote;
        this.preferences = preferences;
        this.schedulerProvider = schedulerProvider;
        // The io scheduler is fixed at construction from the provider.
        this.ioScheduler = this.schedulerProvider.io();
    }

    // -- API ---------------------------------------------------------------------------------------------------------

    @Override
    public Completable save(Profile entity) {
        // A null profile returns the fallback; only non-null values are wrapped in Single.just.
        return entity == null
                ? io.reactivex.rxjava3.internal.operators.completable.f.a
                : new io.reactivex.rxjava3.internal.operators.single.l<>(Single.just(entity),
                new com.google.android.datatransport.runtime.scheduling.jobscheduling.j(this, 2));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Maybe<Profile> update(Profile profile) {
        // A null profile returns the fallback before Single.just, which would reject null.
        if (profile == null) {
            return (Maybe<Profile>) (Maybe) io.reactivex.rxjava3.internal.operators.maybe.g.a;
        }

        return Single.just(profile)
                .n(new androidx.core.view.inputmethod.b(this, 3));
    }

    @Override
    public Maybe<Profile> delete(Profile profile) {
        return remote.save(profile)
                .n(new com.google.firebase.inappmessaging.internal.w(profile, 2))
                .q(ProfileMapper.MAP_PROFILE);
    }

    @Override
    @NonNull
    public Flowable<List<Profile>> getAll() {
        return new io.reactivex.rxjava3.internal.operators.maybe.r<>(loadProfiles(), ProfileValuesSelector.INSTANCE)
                .v();
    }

    @Override
    @NonNull
    public Completable refresh() {
        return remote.getAll()
                .m(new DeviceProvisionAction(this, 3))
                .y(HomebaseCategory.PROFILE);
    }

    @Override
    @NonNull
    public Flowable<Profile> get(Long id) {
        // Only the profile matching this id is taken from the loaded map.
        return loadProfiles()
                .k(new ProfileByIdFilter(id, 1));
    }

    // -- TOOLS -------------------------------------------------------------------------------------------------------

    public Maybe<Map<Long, Profile>> loadProfiles() {
        return Maybe.m(new ProfileLoader(this));
    }

    public Completable storeProfiles(Map<Long, Profile> profiles) {
        return Completable.u(new ProfileStorer(this, profiles, 0));
    }
}
