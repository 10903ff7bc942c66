package com.dallenia.safepath.family.core.activity.invite

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Inviting a feature phone (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class FeaturePhoneInviteActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: FeaturePhoneInviteActivity) {
            activity.showProgressDialog(false)
        }
    }
}
