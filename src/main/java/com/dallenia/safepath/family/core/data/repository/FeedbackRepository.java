/*
 * Implements CrudRepository for feedback with only create working: it posts the feedback and emits
 * the backend's answer. Every other operation throws UnsupportedOperationException as soon as it
 * is called, before any Rx source exists, so feedback must not go through save, update, delete,
 * get, getAll or refresh.
 */
package com.dallenia.safepath.family.core.data.repository;

import androidx.annotation.NonNull;

import com.dallenia.safepath.family.core.data.model.Feedback;
import com.dallenia.safepath.family.core.data.remote.FeedbackApi;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

/** Feedback is only created at the backend; nothing of it is kept on the device. */
public final class FeedbackRepository implements CrudRepository<Feedback, Long> {
    public final FeedbackApi remote;

    public FeedbackRepository(FeedbackApi remote) {
        this.remote = remote;
    }

    @Override
    public Maybe<Feedback> create(Feedback entity) {
        // The Single becomes a Maybe to fit the interface; it emits the server's answer on success
        // and errors on failure, and never completes empty.
        return remote.create(entity).toMaybe();
    }

    @Override
    public Completable save(Feedback entity) {
        // This throws on the calling thread instead of returning Completable.error, so the caller
        // gets the exception directly and no subscriber sees it.
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public Maybe<Feedback> update(Feedback entity) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public Maybe<Feedback> delete(Feedback entity) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    @NonNull
    public Flowable<Feedback> get(Long id) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    @NonNull
    public Flowable<List<Feedback>> getAll() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    @NonNull
    public Completable refresh() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
