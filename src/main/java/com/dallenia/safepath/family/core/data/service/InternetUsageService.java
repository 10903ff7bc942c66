package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.InternetHistoryItem;
import com.dallenia.safepath.family.core.data.model.InternetHistoryType;
import com.dallenia.safepath.family.core.data.model.InternetUsageItem;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

/** A profile's browsing history and time online, with the last usage read kept per profile. */
public interface InternetUsageService {
    List<InternetUsageItem> getDailyUsage(long profileId);

    Single<List<InternetHistoryItem>> fetchHistory(long profileId, InternetHistoryType type);

    Maybe<List<InternetUsageItem>> fetchUsage(long profileId, Date startDate, Date endDate);

    Single<Duration> getTotalUsageTime(long profileId);

    Completable clearUsage(long id);

    Single<List<InternetUsageItem>> getCachedUsage(long id);

    // profile details: today's usage per category, read against the time limits, and the last day's usage
    Single<List<InternetUsageItem>> getLimits(long profileId);

    Single<List<InternetUsageItem>> getInternetUsageForLast24h(long profileId);
}
