package com.att.securefamilyplus.activities.onboarding

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

/** Logs a failed carrier sign-up and passes the failure on to the screen's error handler. */
class SignUpErrorFunction<T : Any>(private val activity: OverrideCreateOrJoinAccountActivity) : Function<Throwable, SingleSource<T>> {
    override fun apply(throwable: Throwable): SingleSource<T> {
        Timber.w(throwable, "carrier sign-up failed on %s", activity.javaClass.simpleName)
        return Single.error(throwable)
    }
}
