package com.att.securefamilyplus.activities.onboarding

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** A viewer's terms (minimal here: what ActivityCallbackAction calls once they are accepted; the screen is not in the tree). */
open class ViewerTermsAndConditionsActivity : BaseActivity() {
    /** The terms were accepted: the screen closes. */
    fun onAcceptedTerms() {
        finish()
    }
}
