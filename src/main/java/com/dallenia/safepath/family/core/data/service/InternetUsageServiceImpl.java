/*
 * Serves internet usage and history for a profile. History is fetched straight from the remote
 * API. Each successful usage fetch also stores its list as JSON in shared preferences under a
 * per-profile key, which getDailyUsage and getCachedUsage later read back without a network call.
 * getTotalUsageTime, clearUsage and getLimits all start from a dateless usage fetch, so each of
 * them also refreshes that stored entry. clearUsage removes the entry once the server accepts the
 * clear.
 */
package com.dallenia.safepath.family.core.data.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.InternetHistoryItem;
import com.dallenia.safepath.family.core.data.model.InternetHistoryType;
import com.dallenia.safepath.family.core.data.model.InternetUsageItem;
import com.dallenia.safepath.family.core.data.remote.InternetUsageApi;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.helpers.date.DateConverter;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import org.greenrobot.eventbus.EventBus;

public final class InternetUsageServiceImpl implements InternetUsageService {
    public final EventBus eventBus;
    public final InternetUsageApi remoteSource;
    public final SharedPreferences preferences;
    public final Gson gson;
    public final DateConverter dateConverter;

    /**
     * This reflected list type lets Gson write and read the stored JSON as InternetUsageItem
     * objects rather than generic maps.
     */
    public static final Type usageListType = new TypeToken<ArrayList<InternetUsageItem>>() {
    }.getType();

    public InternetUsageServiceImpl(InternetUsageApi remoteSource, SharedPreferences preferences,
            Gson gson, EventBus eventBus, DateConverter dateConverter) {
        this.remoteSource = remoteSource;
        this.preferences = preferences;
        this.gson = gson;
        this.eventBus = eventBus;
        this.dateConverter = dateConverter;
    }

    @Override
    public final List<InternetUsageItem> getDailyUsage(long profileId) {
        // The key embeds the profile id, so 42 gives PREFS_DAILY_INTERNET_USAGE_42. fetchUsage and
        // clearUsage build the same format, so the three must stay in step.
        String key = String.format(Locale.getDefault(), "PREFS_DAILY_INTERNET_USAGE_%d",
                profileId);
        String json = preferences.getString(key, "");
        List<InternetUsageItem> result = gson.fromJson(json, usageListType);
        // When Gson yields null, an empty immutable list is returned instead, so callers never get
        // null here.
        return (result != null) ? result : Collections.emptyList();
    }

    @Override
    public final Single<List<InternetHistoryItem>> fetchHistory(long profileId,
            InternetHistoryType type) {
        // An unsuccessful answer wraps the response, and any other failure is wrapped once in
        // RepositoryException.
        return remoteSource.getHistory(profileId, type)
                .flatMap(response -> response.isSuccessful()
                        ? Single.just(response.body())
                        : Single.<List<InternetHistoryItem>>error(new RepositoryException(response)))
                .onErrorResumeNext(error -> Single.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }

    @Override
    public final Maybe<List<InternetUsageItem>> fetchUsage(long profileId,
            Date startDate, Date endDate) {
        // Dates go to the API as strings in the converter's format, and the callers in this class
        // pass null for both.
        String startDateString = dateConverter.format(startDate);
        String endDateString = dateConverter.format(endDate);
        return remoteSource.getUsage(profileId, startDateString, endDateString)
                .flatMapMaybe(response -> {
                    // On failure nothing is stored, so the previously stored usage stays in place.
                    if (!response.isSuccessful()) {
                        return Maybe.<List<InternetUsageItem>>error(new RepositoryException(response));
                    }
                    // The last usage read is kept as the profile's daily usage (getDailyUsage).
                    preferences.edit().putString(String.format(Locale.getDefault(), "PREFS_DAILY_INTERNET_USAGE_%d", profileId),
                            gson.toJson(response.body(), usageListType)).apply();
                    return Maybe.just(response.body());
                })
                .onErrorResumeNext(error -> Maybe.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }

    @Override
    public final Single<Duration> getTotalUsageTime(long profileId) {
        // The sum below counts seconds: items of 30 and 90 seconds give a Duration of 2 minutes.
        Maybe<List<InternetUsageItem>> usage = fetchUsage(profileId, null, null);
        // Filter the fetched usage, map it to a total duration and fall back to zero
        Maybe<List<InternetUsageItem>> filtered = usage.filter(items -> !items.isEmpty());
        // An empty Maybe from the filter makes toSingle fail, and onErrorReturnItem turns that
        // failure and every fetch error into Duration.ZERO.
        return filtered.map(items -> {
                    long seconds = 0;
                    for (InternetUsageItem item : items) {
                        seconds += item.getDuration();
                    }
                    return Duration.ofSeconds(seconds);
                })
                .toSingle()
                .onErrorReturnItem(Duration.ZERO);
    }

    @Override
    public final Completable clearUsage(long id) {
        // Any fetch error fails the returned Completable. When the fetched list is empty, the
        // server call is skipped and the Completable completes.
        Single<List<InternetUsageItem>> usage = fetchUsage(id, null, null)
                .toSingle();
        return usage.flatMapCompletable(items -> items.isEmpty()
                ? Completable.complete()
                : remoteSource.clearUsage(id).flatMapCompletable(response -> response.isSuccessful()
                        ? Completable.fromAction(() -> preferences.edit()
                                .remove(String.format(Locale.getDefault(), "PREFS_DAILY_INTERNET_USAGE_%d", id)).apply())
                        : Completable.error(new RepositoryException(response))));
    }

    @Override
    public final Single<List<InternetUsageItem>> getCachedUsage(long id) {
        // The preferences read is deferred to subscription time, so the Single reflects whatever
        // the latest fetchUsage stored.
        return Single.fromCallable(() -> getDailyUsage(id));
    }

    // -- profile details ---------------------------------------------------------------------------------------------

    @Override
    public final Single<List<InternetUsageItem>> getLimits(long profileId) {
        // Usage without dates is today's.
        return fetchUsage(profileId, null, null).defaultIfEmpty(Collections.emptyList());
    }

    @Override
    public final Single<List<InternetUsageItem>> getInternetUsageForLast24h(long profileId) {
        // The backend counts usage by whole days: the last day's is today's (a 24-hour span would
        // take in yesterday's too).
        return getLimits(profileId);
    }
}
