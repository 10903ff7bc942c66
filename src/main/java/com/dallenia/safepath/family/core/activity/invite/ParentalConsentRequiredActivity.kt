package com.dallenia.safepath.family.core.activity.invite

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The notice that a child's profile needs parental consent (minimal here: the dismissal hook that ActivityDismissListener calls; the screen is not in the tree). */
open class ParentalConsentRequiredActivity : BaseActivity() {
    companion object {
        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: ParentalConsentRequiredActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
