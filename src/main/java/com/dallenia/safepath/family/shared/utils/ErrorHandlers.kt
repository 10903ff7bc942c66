package com.dallenia.safepath.family.shared.utils

import com.dallenia.safepath.family.core.exception.RepositoryException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Resumes a failed load with the app's repository error, so callers see one error type. */
object ErrorHandlers : Function<Throwable, Single<Long>> {
    override fun apply(error: Throwable): Single<Long> =
        Single.error(if (error is RepositoryException) error else RepositoryException(error))
}
