package com.dallenia.safepath.family.core.activity.detail.contactlist

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** A member's contact list (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class ContactListActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: ContactListActivity) {
            activity.showProgressDialog(false)
        }
    }
}
