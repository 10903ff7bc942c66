package com.dallenia.safepath.family.core.activity.homebase

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Home base setup: assigning the network's devices (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class HomeBaseAutoAssignDevicesActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: HomeBaseAutoAssignDevicesActivity) {
            activity.showProgressDialog(false)
        }
    }
}
