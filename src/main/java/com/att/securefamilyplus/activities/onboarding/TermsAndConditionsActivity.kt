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
}
