/*
 * Reacts to an account-changed push: after the base handling it reads the AccountChanged payload
 * and, only for an Update action, asks the account service to refresh.
 */
package com.dallenia.safepath.family.core.notificationhandler.core

import android.content.Context
import com.att.securefamilyplus.activities.ActivityComponent
import com.bumptech.glide.d
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q
import com.dallenia.safepath.family.core.data.model.AccountChangedAction
import com.dallenia.safepath.family.core.data.model.notification.AccountChanged
import com.dallenia.safepath.family.core.data.model.notification.Notification
import com.dallenia.safepath.family.core.data.service.AccountService
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler
import timber.log.Timber

class AccountChangedNotificationHandler(context: Context, notification: Notification<*>) : BaseNotificationHandler(context, notification) {

    override fun handle() {
        super.handle()
        val accountChanged = Notification(notification).data as AccountChanged
        // Any action other than Update is ignored, so no refresh happens.
        if (accountChanged.action == AccountChangedAction.Update) {
            // The refresh result is passed through q.J; a non-null return is treated as the
            // failure and only logged, so a failed refresh does not stop handle().
            val error = q.J(((d.j1() as ActivityComponent).accountService() as AccountService).refresh())
            if (error != null) {
                Timber.e(error)
            }
        }
    }
}
