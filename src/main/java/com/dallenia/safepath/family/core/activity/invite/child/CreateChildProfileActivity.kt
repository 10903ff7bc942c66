package com.dallenia.safepath.family.core.activity.invite.child

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Creating a child's profile (minimal here: the dismissal hook that ActivityDismissListener calls; the screen is not in the tree). */
open class CreateChildProfileActivity : BaseActivity() {
    companion object {
        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: CreateChildProfileActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
