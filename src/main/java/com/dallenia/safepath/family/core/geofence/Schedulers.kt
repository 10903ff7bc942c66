// Part of the ClassSetKt file facade that Java callers name.
@file:JvmName("ClassSetKt")
@file:JvmMultifileClass

package com.dallenia.safepath.family.core.geofence

import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/** Work on the io scheduler, results on the main thread. */
fun <T : Any> Single<T>.applySchedulers(schedulerProvider: SchedulerProvider): Single<T> =
    subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())
