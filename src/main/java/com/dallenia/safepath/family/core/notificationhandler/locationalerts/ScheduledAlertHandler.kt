/*
 * Turns a scheduled-alert push into a notification-bar entry by giving the whole notification to a
 * ScheduledAlertNotificationBuilder and passing that builder to f.T(...).P().
 */
package com.dallenia.safepath.family.core.notificationhandler.locationalerts

import android.content.Context
import com.google.firebase.concurrent.f
import com.dallenia.safepath.family.core.data.model.notification.Notification
import com.dallenia.safepath.family.core.data.model.notification.ScheduledAlert
import com.dallenia.safepath.family.core.notificationbar.ScheduledAlertNotificationBuilder
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler
import timber.log.Timber

class ScheduledAlertHandler(context: Context, notification: Notification<*>): BaseNotificationHandler(context, notification) {

    /**
     * super.handle() is not called here, unlike the other handlers, so any base-class handling is
     * skipped.
     */
    override fun handle() {
        Timber.i("handle")
        val scheduledAlert = Notification(notification).data as ScheduledAlert?
        scheduledAlert ?: return
        ScheduledAlertNotificationBuilder(context).also {
            it.setNotification(notification)
            f.T(it).P()
        }
    }
}
