package com.dallenia.safepath.family.core.data.service;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.FamilyEventKey;
import com.dallenia.safepath.family.core.data.model.FamilyEventSource;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;
import com.dallenia.safepath.family.core.data.remote.FamilyEventApi;
import com.dallenia.safepath.family.core.data.repository.CrudRepository;
import com.dallenia.safepath.family.core.data.repository.EventMapper;
import com.dallenia.safepath.family.core.data.repository.EventTypeMapper;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.x;

/**
 * List queries go through the repository, keyed by query key plus source. Single-event fetch and
 * patch go straight to the remote API.
 */
public final class FamilyEventServiceImpl implements FamilyEventService {
    /**
     * Gson type for one event with any payload. The anonymous subclass keeps the generic argument
     * at runtime.
     */
    public static final Type eventType = new TypeToken<FamilyEvent<?>>() {
    }.getType();

    public CrudRepository<Pair<FamilyEventKey, FamilyEventSource>, List<FamilyEvent<?>>> eventRepository;
    public FamilyEventApi remoteSource;
    public x retrofit;
    public Gson gson;

    public FamilyEventServiceImpl(
            CrudRepository<Pair<FamilyEventKey, FamilyEventSource>, List<FamilyEvent<?>>> eventRepository,
            FamilyEventApi remoteSource, x retrofit, Gson gson) {
        this.eventRepository = eventRepository;
        this.remoteSource = remoteSource;
        this.retrofit = retrofit;
        this.gson = gson;
    }

    @Override
    public final io.reactivex.rxjava3.core.u<FamilyEvent<?>> fetchEvent(Long eventId) {
        return remoteSource.getEvent(eventId).l(new EventMapper(this, 4))
                .u(EventTypeMapper.FAMILY_EVENT);
    }

    @Override
    public final io.reactivex.rxjava3.core.k<FamilyEvent<?>> patchEvent(Long eventId,
            Pair<Boolean, String> patch) {
        // Only send the patch when it is flagged as having differences and has a body
        if (patch.first != null && patch.first && patch.second != null) {
            // The body is sent as JSON Patch, so patch.second must be JSON Patch document text.
            RequestBody requestBody = RequestBody.create(patch.second, MediaType.parse("application/json-patch+json"));
            io.reactivex.rxjava3.core.u response = remoteSource.patchEvent(eventId, requestBody);
            return new io.reactivex.rxjava3.internal.operators.single.n<>(response,
                    new com.att.halox.common.utils.PatchResponseMapper(this, 6));
        }

        // Reached when the flag is null or false or the body is null. No request is sent, and only
        // the id is logged.
        Object[] argv = {eventId};
        timber.log.a.a_4.a("id:%s|patch doesn't have any differences.", argv);
        return (io.reactivex.rxjava3.core.k<FamilyEvent<?>>) (io.reactivex.rxjava3.core.k) io.reactivex.rxjava3.internal.operators.maybe.g.a;
    }

    @Override
    public final io.reactivex.rxjava3.core.h<List<FamilyEvent<?>>> getProfileEvents(String profileId,
            List<NotificationType> types, Date startDate, Date endDate) {
        // Profile and device queries carry a date range, and either bound may be null.
        FamilyEventKey key = new FamilyEventKey(profileId, types, startDate, endDate, null);
        Pair<FamilyEventKey, FamilyEventSource> keyPair = new Pair<>(key,
                FamilyEventSource.PROFILE);
        // The source in the pair keeps profile, account and device queries apart when they share
        // an id string.
        return eventRepository.get(keyPair);
    }

    @Override
    public final io.reactivex.rxjava3.core.h<List<FamilyEvent<?>>> getAccountEvents(String accountId,
            List<NotificationType> types) {
        // Account queries have no date range, so both bounds are null.
        FamilyEventKey key = new FamilyEventKey(accountId, types, null, null, null);
        Pair<FamilyEventKey, FamilyEventSource> keyPair = new Pair<>(key,
                FamilyEventSource.ACCOUNT);
        return eventRepository.get(keyPair);
    }

    @Override
    public final io.reactivex.rxjava3.core.h<List<FamilyEvent<?>>> getDeviceEvents(String deviceId,
            List<NotificationType> types, Date startDate, Date endDate) {
        FamilyEventKey key = new FamilyEventKey(deviceId, types, startDate, endDate, null);
        Pair<FamilyEventKey, FamilyEventSource> keyPair = new Pair<>(key,
                FamilyEventSource.DEVICE);
        return eventRepository.get(keyPair);
    }

    @Override
    public final io.reactivex.rxjava3.core.h<List<FamilyEvent<?>>> getDeviceNotifications(String deviceId,
            List<NotificationType> types, Date startDate) {
        // Notifications are device events from startDate with no end bound.
        return getDeviceEvents(deviceId, types, startDate, null);
    }
}
