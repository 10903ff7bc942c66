package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.google.gson.JsonArray;

import io.reactivex.rxjava3.core.Single;

/** The family's profiles: read from the stored copy, changed at the backend. */
public interface ProfileService {
    /** A fresh copy of the stored profile (the backend's list is fetched when none is stored), or null. */
    Profile getProfile(Long id);

    /** Applies a JSON Patch to the profile at the backend and stores the backend's answer. */
    Single<Profile> patchProfile(long id, JsonArray patch);

    /** The profile of this device's user (ActiveProfileHolder), else the family's admin, as stored. */
    Single<Profile> getCurrentProfile();
}
