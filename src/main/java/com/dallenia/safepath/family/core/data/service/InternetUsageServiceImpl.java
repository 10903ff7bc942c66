package com.dallenia.safepath.family.core.data.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.activity.profile.ProfileMapper2;
import com.dallenia.safepath.family.core.data.model.InternetHistoryItem;
import com.dallenia.safepath.family.core.data.model.InternetHistoryType;
import com.dallenia.safepath.family.core.data.model.InternetUsageItem;
import com.dallenia.safepath.family.core.data.remote.InternetUsageApi;
import com.dallenia.safepath.family.core.data.repository.EventTypeMapper;
import com.dallenia.safepath.family.core.data.repository.HistoryMapper;
import com.dallenia.safepath.family.core.data.repository.UsageMapper;
import com.dallenia.safepath.family.core.helpers.date.DateConverter;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Usage is fetched from the API, and per-profile daily usage is cached as JSON in shared
 * preferences.
 */
public final class InternetUsageServiceImpl implements InternetUsageService {
    public final EventBus eventBus;
    public final InternetUsageApi remoteSource;
    public final SharedPreferences preferences;
    public final Gson gson;
    public final DateConverter dateConverter;

    /**
     * Gson target for the cached daily usage list. The anonymous subclass keeps the element type.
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
        // One entry per profile, for example profile 42 reads "PREFS_DAILY_INTERNET_USAGE_42".
        String key = String.format(Locale.getDefault(), "PREFS_DAILY_INTERNET_USAGE_%d",
                profileId);
        // A missing entry reads as "". Gson then yields null, which becomes an empty list.
        String json = preferences.getString(key, "");
        List<InternetUsageItem> result = gson.fromJson(json, usageListType);
        // The empty fallback is immutable, so callers must not add to the result.
        return (result != null) ? result : Collections.emptyList();
    }

    @Override
    public final io.reactivex.rxjava3.core.u<List<InternetHistoryItem>> fetchHistory(long profileId,
            InternetHistoryType type) {
        return remoteSource.getHistory(profileId, type)
                .l(EventTypeMapper.HISTORY_ITEMS)
                .u(HistoryMapper.INSTANCE);
    }

    @Override
    public final io.reactivex.rxjava3.core.k<List<InternetUsageItem>> fetchUsage(long profileId,
            Date startDate, Date endDate) {
        // Both dates are null when called from getTotalUsageTime and clearUsage.
        String startDateString = dateConverter.format(startDate);
        String endDateString = dateConverter.format(endDate);
        return remoteSource.getUsage(profileId, startDateString, endDateString)
                .n(new InternetUsageFetcher(this, profileId))
                .q(UsageMapper.INSTANCE);
    }

    @Override
    public final io.reactivex.rxjava3.core.u<Duration> getTotalUsageTime(long profileId) {
        // Null dates ask for usage over no explicit range.
        io.reactivex.rxjava3.core.k<List<InternetUsageItem>> usage = fetchUsage(profileId, null, null);
        // Filter the fetched usage, map it to a total duration and fall back to zero
        io.reactivex.rxjava3.internal.operators.maybe.k filtered = new io.reactivex.rxjava3.internal.operators.maybe.k<>(
                usage, DurationMapper.USAGE_FILTER);
        return new io.reactivex.rxjava3.internal.operators.maybe.r<>(filtered, ProfileMapper2.TOTAL_DURATION)
                .w()
                .x(Duration.ZERO);
    }

    @Override
    public final io.reactivex.rxjava3.core.b clearUsage(long id) {
        // The current usage is fetched first, and the resulting list goes to UsageClearer together
        // with the id.
        io.reactivex.rxjava3.core.u<List<InternetUsageItem>> usage = fetchUsage(id, null, null)
                .w();
        return new io.reactivex.rxjava3.internal.operators.single.l<>(usage, new UsageClearer(this, id));
    }

    @Override
    public final io.reactivex.rxjava3.core.u<List<InternetUsageItem>> getCachedUsage(long id) {
        return io.reactivex.rxjava3.core.u.q(() -> getDailyUsage(id));
    }
}
