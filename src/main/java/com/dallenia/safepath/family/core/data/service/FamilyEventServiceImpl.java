/*
 * Reaches family events two ways: single events are fetched or JSON-patched straight through the
 * remote API, and the response bodies are parsed with Gson into the generic event type. Event
 * lists for a profile, account or device are read from the shared repository under a query key
 * paired with the kind of owner. For fetches, both unsuccessful HTTP answers and thrown errors
 * come out as a RepositoryException. The list methods hand back the repository's stream as it is.
 */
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
import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import timber.log.Timber;

public final class FamilyEventServiceImpl implements FamilyEventService {
    /**
     * Gson needs this reflected type to build the wildcard-generic event, because a plain class
     * literal carries no type argument.
     */
    public static final Type eventType = new TypeToken<FamilyEvent<?>>() {
    }.getType();

    /**
     * Event lists are looked up by a pair of query key and source kind, and the list methods below
     * set the kind, so the same key is asked for under each source separately.
     */
    public CrudRepository<List<FamilyEvent<?>>, Pair<FamilyEventKey, FamilyEventSource>> eventRepository;
    public FamilyEventApi remoteSource;
    public Retrofit retrofit;
    public Gson gson;

    public FamilyEventServiceImpl(
            CrudRepository<List<FamilyEvent<?>>, Pair<FamilyEventKey, FamilyEventSource>> eventRepository,
            FamilyEventApi remoteSource, Retrofit retrofit, Gson gson) {
        this.eventRepository = eventRepository;
        this.remoteSource = remoteSource;
        this.retrofit = retrofit;
        this.gson = gson;
    }

    @Override
    public final Single<FamilyEvent<?>> fetchEvent(Long eventId) {
        // An unsuccessful answer becomes a RepositoryException built from the response. The last
        // step wraps any other error, such as a network failure or an IOException from parseEvent.
        // It leaves an existing RepositoryException as it is, so the response that exception holds
        // is kept.
        return remoteSource.getEvent(eventId)
                .flatMap(response -> response.isSuccessful()
                        ? Single.just(parseEvent(response))
                        : Single.<FamilyEvent<?>>error(new RepositoryException(response)))
                .onErrorResumeNext(error -> Single.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }

    /** The event in a successful answer's body. */
    private FamilyEvent<?> parseEvent(Response<ResponseBody> response) throws IOException {
        // The body stream is read whole into a string, and an IOException here fails the chain
        // inside the caller's flatMap.
        return gson.fromJson(response.body().string(), eventType);
    }

    @Override
    public final Maybe<FamilyEvent<?>> patchEvent(Long eventId,
            Pair<Boolean, String> patch) {
        // Only send the patch when it is flagged as having differences and has a body
        if (patch.first != null && patch.first && patch.second != null) {
            // The media type marks the body as a JSON Patch document, which is the form the patch
            // string is sent in.
            RequestBody requestBody = RequestBody.create(patch.second, MediaType.parse("application/json-patch+json"));
            Single<Response<ResponseBody>> response = remoteSource.patchEvent(eventId, requestBody);
            // Only an unsuccessful answer is turned into a RepositoryException here, and other
            // errors reach the subscriber as thrown.
            return response.flatMapMaybe(patched -> patched.isSuccessful()
                    ? Maybe.just(parseEvent(patched))
                    : Maybe.<FamilyEvent<?>>error(new RepositoryException(patched)));
        }

        // Nothing is sent and the Maybe completes empty when the flag is false or null or the body
        // is null, so subscribers see no event rather than an error.
        Object[] argv = {eventId};
        Timber.d("id:%s|patch doesn't have any differences.", argv);
        return Maybe.empty();
    }

    @Override
    public final Flowable<List<FamilyEvent<?>>> getProfileEvents(String profileId,
            List<NotificationType> types, Date startDate, Date endDate) {
        // Profile queries carry both date bounds, and the last key argument is left null here, as
        // in the account and device queries.
        FamilyEventKey key = new FamilyEventKey(profileId, types, startDate, endDate, null);
        Pair<FamilyEventKey, FamilyEventSource> keyPair = new Pair<>(key,
                FamilyEventSource.PROFILE);
        return eventRepository.get(keyPair);
    }

    @Override
    public final Flowable<List<FamilyEvent<?>>> getAccountEvents(String accountId,
            List<NotificationType> types) {
        // Account queries have no date range, so both bounds are null.
        FamilyEventKey key = new FamilyEventKey(accountId, types, null, null, null);
        Pair<FamilyEventKey, FamilyEventSource> keyPair = new Pair<>(key,
                FamilyEventSource.ACCOUNT);
        return eventRepository.get(keyPair);
    }

    @Override
    public final Flowable<List<FamilyEvent<?>>> getDeviceEvents(String deviceId,
            List<NotificationType> types, Date startDate, Date endDate) {
        FamilyEventKey key = new FamilyEventKey(deviceId, types, startDate, endDate, null);
        Pair<FamilyEventKey, FamilyEventSource> keyPair = new Pair<>(key,
                FamilyEventSource.DEVICE);
        return eventRepository.get(keyPair);
    }

    @Override
    public final Flowable<List<FamilyEvent<?>>> getDeviceNotifications(String deviceId,
            List<NotificationType> types, Date startDate) {
        // Notifications are device events from startDate on with no end bound: getDeviceEvents
        // receives the start date and a null end date.
        return getDeviceEvents(deviceId, types, startDate, null);
    }
}
