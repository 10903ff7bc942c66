// Part of the ClassSetKt file facade that Java callers name.
@file:JvmName("ClassSetKt")
@file:JvmMultifileClass

package com.dallenia.safepath.family.core.geofence

import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Single

/** Work on the io scheduler, results on the main thread. */
fun <T : Any> Single<T>.applySchedulers(schedulerProvider: SchedulerProvider): Single<T> =
    subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())

/** The backend refused because the user must accept the legal documents in force. */
fun Throwable.isAcceptanceRequired(): Boolean =
    com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper.fromThrowable(this) ==
        com.dallenia.safepath.family.core.retrofit.errors.ErrorType.LEGAL_DOCUMENTS_ACCEPTANCE

// family hub
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.applyObservableSchedulers(schedulerProvider: SchedulerProvider): io.reactivex.rxjava3.core.Observable<T> =
    subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())

/** The group's views at every depth, each before its own children. */
val android.view.ViewGroup.childrenRecursive: Sequence<android.view.View>
    get() = sequence {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            yield(child)
            if (child is android.view.ViewGroup) yieldAll(child.childrenRecursive)
        }
    }
