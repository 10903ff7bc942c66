/*
 * Plugs into the telematics SDK's service-notification receiver: getDescription supplies no
 * description for any notification type or code, and getStartMainActivityIntent builds an intent
 * for MainActivity from the receiver's context.
 */
package com.dallenia.safepath.family.core.drive

import android.content.Intent
import com.cmtelematics.sdk.ServiceNotificationReceiver
import com.cmtelematics.sdk.types.ServiceNotificationType
import com.dallenia.safepath.family.core.activity.main.MainActivity

class CmtAnomalyReceiver : ServiceNotificationReceiver() {
    override fun getDescription(type: ServiceNotificationType?, code: Int?): NotificationDesc? {
        return null
    }

    override fun getStartMainActivityIntent(): Intent {
        return Intent(context, MainActivity::class.java)
    }
}
