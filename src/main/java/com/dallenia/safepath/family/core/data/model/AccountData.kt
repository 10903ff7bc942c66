/*
 * Holds account settings: internet mode, push notification settings and an optional passcode.
 */
package com.dallenia.safepath.family.core.data.model

import com.dallenia.safepath.family.core.data.model.notification.PushNotificationSetting

data class AccountData(var mode: InternetMode = InternetMode.None,
                       var notifications: List<PushNotificationSetting> = mutableListOf(),
                       var passcode: String? = null) {

    /**
     * Only Pause counts as disabled, so the default None returns true.
     */
    fun isInternetEnabled(): Boolean = mode != InternetMode.Pause

}
