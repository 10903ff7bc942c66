package com.dallenia.safepath.family.core.activity.invite.adult

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Creating an adult's profile (minimal here: the dismissal hook that ActivityDismissListener calls; the screen is not in the tree). */
open class CreateProfileActivity : BaseActivity() {
    companion object {
        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: CreateProfileActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
