package com.dallenia.safepath.family.core.activity.checkin

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** A check-in (minimal here: the screen that ActivityDismissListener closes and whose completion ActivityCallbackAction runs; it is not in the tree). */
open class CheckInActivity : BaseActivity() {
    companion object {
        /** Its work has ended (ActivityCallbackAction): the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: CheckInActivity) {
            activity.showProgressDialog(false)
        }
    }
}
