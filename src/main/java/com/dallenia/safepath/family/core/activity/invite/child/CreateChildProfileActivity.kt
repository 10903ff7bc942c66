package com.dallenia.safepath.family.core.activity.invite.child

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Creating a child's profile (minimal here: the hooks that ActivityCallbackAction and ActivityDismissListener call; the screen is not in the tree). */
open class CreateChildProfileActivity : BaseActivity() {
    companion object {
        /** Its work has ended (ActivityCallbackAction): the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: CreateChildProfileActivity) {
            activity.showProgressDialog(false)
        }

        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: CreateChildProfileActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
