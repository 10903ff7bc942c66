package com.dallenia.safepath.family.core.activity

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The parental consent information (minimal here: the hooks that ActivityCallbackAction and ActivityDismissListener call; the screen is not in the tree). */
open class ParentalConsentInfoActivity : BaseActivity() {
    companion object {
        /** Its work has ended (ActivityCallbackAction): the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: ParentalConsentInfoActivity) {
            activity.showProgressDialog(false)
        }

        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: ParentalConsentInfoActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
