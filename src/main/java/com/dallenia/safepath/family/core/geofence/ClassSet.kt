// Part of the ClassSetKt file facade that Java callers name; other parts of the facade may stand
// in other files of this package.
@file:JvmName("ClassSetKt")
@file:JvmMultifileClass

package com.dallenia.safepath.family.core.geofence

import android.app.NotificationManager
import android.content.Context
import com.dallenia.safepath.family.core.util.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import java.io.IOException

/** The action classes of a navigation handler. */
fun classSetOf(vararg classes: Class<*>): Set<Class<*>> = classes.toSet()

fun singletonSetOf(element: Class<*>): Set<Class<*>> = setOf(element)

/** Runs the work on the I/O scheduler and delivers its end on the main thread. */
fun applySchedulers(completable: Completable, schedulerProvider: SchedulerProvider): Completable =
        completable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread())

/** True when the failure is the network's (no connection, timeout), not the server's answer. */
fun isNetworkError(throwable: Throwable): Boolean = throwable is IOException

/** The system notification manager. */
fun getNotificationManager(context: Context): NotificationManager =
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
