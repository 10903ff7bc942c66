package com.dallenia.safepath.family.core.data.repository;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * A store of entities of type T keyed by K: a local cache that refresh fills from the backend.
 * save writes the cache; update and delete go to the backend and then to the cache.
 */
public interface CrudRepository<T, K> {
    Completable save(T entity);

    Maybe<T> update(T entity);

    Maybe<T> delete(T entity);

    @NonNull
    Flowable<T> get(K key);

    @NonNull
    Flowable<List<T>> getAll();

    @NonNull
    Completable refresh();

    /** Creates the entity at the backend and gives the created one; a store that creates nothing at the backend refuses. */
    default Maybe<T> create(T entity) {
        return Maybe.error(new UnsupportedOperationException("create"));
    }
}
