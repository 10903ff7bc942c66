package com.dallenia.safepath.family.core.activity.invite

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The core's privilege editor, which the flavour's ReplacePrivilegeEditActivity replaces (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class PrivilegeEditActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: PrivilegeEditActivity) {
            activity.showProgressDialog(false)
        }
    }
}
