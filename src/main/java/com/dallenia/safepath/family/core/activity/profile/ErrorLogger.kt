package com.dallenia.safepath.family.core.activity.profile

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Logs a stream's error and lets it end there. */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
