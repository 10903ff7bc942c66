package com.dallenia.safepath.family.core.data.service;

import io.reactivex.rxjava3.core.Completable;

/** This device's location state as the push handlers refresh it (LocationController keeps it). */
public interface LocationService {
    /** Reads from the backend whether this device shares its location, and keeps it. */
    Completable refreshShareLocation();
}
