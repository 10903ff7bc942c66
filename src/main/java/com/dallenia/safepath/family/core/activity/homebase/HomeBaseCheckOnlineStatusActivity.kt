package com.dallenia.safepath.family.core.activity.homebase

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Home base setup: checking that the home base is online (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class HomeBaseCheckOnlineStatusActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: HomeBaseCheckOnlineStatusActivity) {
            activity.showProgressDialog(false)
        }
    }
}
