package com.dallenia.safepath.family.core.activity.homebase

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Home base: finding it to update its Wi-Fi (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: HomeBaseUpdateWiFiCredentialsFindHomeBaseActivity) {
            activity.showProgressDialog(false)
        }
    }
}
