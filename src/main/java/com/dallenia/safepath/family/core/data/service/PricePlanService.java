package com.dallenia.safepath.family.core.data.service;

import io.reactivex.rxjava3.core.Single;

/** What the family's price plan allows. */
public interface PricePlanService {
    Single<Boolean> allowsDriveRanking();

    /** Whether another profile of any type may be added. */
    Single<Boolean> canAddAnyProfile();

    Single<Boolean> allowsLocationAlerts();
}
