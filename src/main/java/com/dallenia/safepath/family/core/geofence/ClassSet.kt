@file:JvmName("ClassSetKt")

package com.dallenia.safepath.family.core.geofence

import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import java.io.IOException

/** Runs the work on the I/O scheduler and delivers its end on the main thread. */
fun applySchedulers(completable: Completable, schedulerProvider: SchedulerProvider): Completable =
        completable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())

/** True when the failure is the network's (no connection, timeout), not the server's answer. */
fun isNetworkError(throwable: Throwable): Boolean = throwable is IOException
