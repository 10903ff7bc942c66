package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Profile;

import com.google.gson.JsonArray;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** The family's profiles, and the one of this device's user. */
public interface ProfileService {
    /** From the cache; null when unknown. */
    Profile getProfile(Long id);

    Single<Profile> getAsync(Long id);

    Single<List<Profile>> getProfiles();

    /** The profile that this device belongs to. */
    Single<Profile> getCurrentProfile();

    /** Reads the current profile from the backend into the cache. */
    Completable loadCurrentProfile();

    /** Sends a JSON Patch document for the profile; answers with the profile as the backend now has it. */
    Single<Profile> patchProfile(Long id, String patch);

    // parental controls: the patch as JSON
    Single<Profile> patchProfile(long id, JsonArray patch);

    /** Keeps a profile being created for the screens that follow. */
    void storeProfile(Profile profile);

    // invite: the kept profile (null when none), and its creation at the backend (kept in the cache)
    Profile storedProfile();

    Single<Profile> createProfile(Profile profile);
}
