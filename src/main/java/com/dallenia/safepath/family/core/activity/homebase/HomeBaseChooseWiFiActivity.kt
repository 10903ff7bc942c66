package com.dallenia.safepath.family.core.activity.homebase

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Home base setup: choosing the Wi-Fi (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class HomeBaseChooseWiFiActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: HomeBaseChooseWiFiActivity) {
            activity.showProgressDialog(false)
        }
    }
}
