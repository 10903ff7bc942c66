/*
 * Logs every error it receives. Only type 3 also shows the error, mapped by ErrorMapper, in a
 * dialog on the container's activity.
 */
package com.att.securefamilyplus.activities

import com.att.securefamilyplus.main.OverrideNavigationViewContainer
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Error callback shared by screens; type picks the screen (3: the drawer's sign-out). */
class SharedCallback(private val target: Any, private val type: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
        when (type) {
            // A target that is not an OverrideNavigationViewContainer makes this cast throw
            // ClassCastException.
            3 -> (target as OverrideNavigationViewContainer).activity.showErrorDialog(ErrorMapper.fromThrowable(error))
        }
    }
}
