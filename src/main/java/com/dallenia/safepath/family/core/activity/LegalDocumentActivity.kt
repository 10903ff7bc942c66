package com.dallenia.safepath.family.core.activity

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The core's legal documents screen, which the flavour's OverrideLegalDocumentActivity replaces (minimal here: the dismissal hook that ActivityDismissListener calls; the screen is not in the tree). */
open class LegalDocumentActivity : BaseActivity() {
    companion object {
        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: LegalDocumentActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
