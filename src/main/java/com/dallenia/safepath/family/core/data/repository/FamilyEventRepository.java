/*
 * Fetches family events from the backend for one device, profile or account, filtered by the
 * types, the time window and the page size that a FamilyEventKey holds. get picks the endpoint
 * from the FamilyEventSource. toEvents then turns a successful response into one parsed event
 * list, or a failing one into a RepositoryException. Any error on that path, network failures
 * included, reaches the subscriber through toErrorFlowable as a RepositoryException. Nothing is
 * cached; only get does any work.
 */
package com.dallenia.safepath.family.core.data.repository;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallenia.geocoding.api.GeocodingApi;
import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.FamilyEventKey;
import com.dallenia.safepath.family.core.data.model.FamilyEventSource;
import com.dallenia.safepath.family.core.data.remote.FamilyEventApi;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.helpers.date.DateConverter;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import org.reactivestreams.Publisher;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import timber.log.Timber;

public final class FamilyEventRepository
        implements CrudRepository<List<FamilyEvent<?>>, Pair<FamilyEventKey, FamilyEventSource>> {
    /**
     * Full generic type so Gson parses the body into a list of FamilyEvent values.
     */
    public static final Type EVENT_LIST_TYPE = new TypeToken<List<FamilyEvent<?>>>() {
    }.getType();

    public final FamilyEventApi remote;
    public final Gson gson;
    public final GeocodingApi geocodingApi;
    public final DateConverter dateHelper;

    public FamilyEventRepository(FamilyEventApi remote, Gson gson, GeocodingApi geocodingApi, DateConverter dateHelper) {
        this.remote = remote;
        this.gson = gson;
        this.geocodingApi = geocodingApi;
        this.dateHelper = dateHelper;
    }

    @Override
    public Completable save(List<FamilyEvent<?>> familyEvents) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public Maybe<List<FamilyEvent<?>>> delete(List<FamilyEvent<?>> entity) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @NonNull
    @Override
    public Flowable<List<FamilyEvent<?>>> get(Pair<FamilyEventKey, FamilyEventSource> id) {
        // A key or a source that is null yields an empty stream with no request.
        if (id.second == null || id.first == null) {
            return Flowable.empty();
        }

        // The three branches differ only in the endpoint. The after and before bounds go through
        // dateHelper.toDate only when they are set, and otherwise go as null. Each response is
        // parsed by toEvents, and any error, including one from responseError or parsing, is
        // wrapped again by toErrorFlowable.
        switch (id.second) {
            case DEVICE:
                return remote.getEventsForDevice(id.first.getId(),
                                id.first.getTypes(),
                                id.first.getAfter() != null ? dateHelper.toDate(id.first.getAfter()) : null,
                                id.first.getBefore() != null ? dateHelper.toDate(id.first.getBefore()) : null,
                                id.first.getSize())
                        .flatMapPublisher(this::toEvents)
                        .onErrorResumeNext(error -> toErrorFlowable(this, error));
            case PROFILE:
                return remote.getEventsForProfile(id.first.getId(),
                                id.first.getTypes(),
                                id.first.getAfter() != null ? dateHelper.toDate(id.first.getAfter()) : null,
                                id.first.getBefore() != null ? dateHelper.toDate(id.first.getBefore()) : null,
                                id.first.getSize())
                        .flatMapPublisher(this::toEvents)
                        .onErrorResumeNext(error -> toErrorFlowable(this, error));
            case ACCOUNT:
                return remote.getEventsForAccount(id.first.getId(),
                                id.first.getTypes(),
                                id.first.getAfter() != null ? dateHelper.toDate(id.first.getAfter()) : null,
                                id.first.getBefore() != null ? dateHelper.toDate(id.first.getBefore()) : null,
                                id.first.getSize())
                        .flatMapPublisher(this::toEvents)
                        .onErrorResumeNext(error -> toErrorFlowable(this, error));
            // Any source other than the three handled ones gives an empty stream.
            default:
                return Flowable.empty();
        }
    }

    @Override
    public Maybe<List<FamilyEvent<?>>> update(List<FamilyEvent<?>> entity) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    @NonNull
    public Flowable<List<List<FamilyEvent<?>>>> getAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    @NonNull
    public Completable refresh() {
        throw new UnsupportedOperationException("Not implemented");
    }

    // -- TOOLS -------------------------------------------------------------------------------------------------------

    /** A successful answer's events, otherwise its error. */
    public Publisher<List<FamilyEvent<?>>> toEvents(Response<ResponseBody> response) throws IOException {
        // Both paths return a Publisher, so get can splice either result into its stream with
        // flatMapPublisher.
        return response.isSuccessful() ? parseEvents(response) : responseError(response);
    }

    public Flowable<List<FamilyEvent<?>>> parseEvents(Response<?> response) throws IOException {
        // The body is read once as a whole string. A null body gives an empty stream, so the
        // subscriber sees completion with no list.
        ResponseBody body = (ResponseBody) response.body();
        if (body != null) {
            List<FamilyEvent<?>> list = gson.fromJson(body.string(), EVENT_LIST_TYPE);
            // When Gson returns null, this throws inside the flatMapPublisher mapper. RxJava turns
            // that into an error, which get maps through toErrorFlowable, as it does an
            // IOException from body.string().
            java.util.Objects.requireNonNull(list);
            // Emits the parsed events as a single list item, then completes.
            return Flowable.fromIterable(list).toList().toFlowable();
        }
        return Flowable.empty();
    }

    public <V> Publisher<V> responseError(Response<?> response) {
        // The response is turned into an error by ErrorMapper.fromResponse, logged at debug level,
        // and emitted as the stream's only signal.
        RepositoryException error = new RepositoryException(ErrorMapper.fromResponse(response));
        Timber.d(error);
        return Flowable.error(error);
    }

    public static <V> Publisher<V> toErrorFlowable(FamilyEventRepository repository, final Throwable error) {
        // Any throwable is mapped by ErrorMapper.fromThrowable into a RepositoryException, which
        // is logged at debug level and emitted as an error.
        final RepositoryException exception = new RepositoryException(ErrorMapper.fromThrowable(error));
        Timber.d(exception);
        return Flowable.error(exception);
    }
}
