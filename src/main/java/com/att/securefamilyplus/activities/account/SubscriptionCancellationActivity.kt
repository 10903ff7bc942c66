package com.att.securefamilyplus.activities.account

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Cancelling the subscription (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class SubscriptionCancellationActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: SubscriptionCancellationActivity) {
            activity.showProgressDialog(false)
        }
    }
}
