package com.att.securefamilyplus.activities.onboarding

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/**
 * Shell of the sign-up terms screen, which the tree does not hold: only the class that the
 * create-or-join screen opens for an active account.
 */
class TermsAndConditionsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        /** Its work has ended (ActivityCallbackAction): the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: TermsAndConditionsActivity) {
            activity.showProgressDialog(false)
        }
    }
}
