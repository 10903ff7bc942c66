package com.dallenia.safepath.family.core.activity.alert

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** A family alert (minimal here: the hooks that ActivityCallbackAction and ActivityDismissListener call; the screen is not in the tree). */
open class FamilyAlertActivity : BaseActivity() {
    companion object {
        /** Its work has ended (ActivityCallbackAction): the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: FamilyAlertActivity) {
            activity.showProgressDialog(false)
        }

        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: FamilyAlertActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
