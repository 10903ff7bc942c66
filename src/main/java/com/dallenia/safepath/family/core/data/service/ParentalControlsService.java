package com.dallenia.safepath.family.core.data.service;

import io.reactivex.rxjava3.core.Single;

/** Parental controls on a child's device. */
public interface ParentalControlsService {
    /** Downloads the child's whitelist when the backend has another version than the one given; true when it did. */
    Single<Boolean> downloadWhitelist(String childId, String version);
}
