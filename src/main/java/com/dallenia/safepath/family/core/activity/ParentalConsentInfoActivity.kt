package com.dallenia.safepath.family.core.activity

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The parental consent information (minimal here: the dismissal hook that ActivityDismissListener calls; the screen is not in the tree). */
open class ParentalConsentInfoActivity : BaseActivity() {
    companion object {
        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: ParentalConsentInfoActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
