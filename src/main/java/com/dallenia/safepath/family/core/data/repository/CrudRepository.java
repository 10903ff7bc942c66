package com.dallenia.safepath.family.core.data.repository;

import io.reactivex.rxjava3.core.Maybe;

/** A store of entities of type T keyed by K (the member the feedback job uses). */
public interface CrudRepository<T, K> {
    /** Creates the entity at the backend; gives the created one. */
    Maybe<T> create(T entity);
}
