package com.dallenia.safepath.family.core.activity.settings

import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.data.model.notification.PushNotificationSetting

/** The push-notification settings (minimal here: the completion hook that SwitchingAction runs). */
open class PushNotificationSettingsActivity : BaseActivity() {
    companion object {
        /** A push setting is saved: the progress goes. */
        @JvmStatic
        fun onSettingSaved(activity: PushNotificationSettingsActivity, setting: PushNotificationSetting) {
            activity.showProgressDialog(false)
        }
    }
}
