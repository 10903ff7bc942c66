package com.att.securefamilyplus.activities.help

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The product help pages, opened from the drawer's help item. */
class ProductHelpActivity : BaseActivity() {
    companion object {
        /** Its work has ended (ActivityCallbackAction): the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: ProductHelpActivity) {
            activity.showProgressDialog(false)
        }
    }
}
