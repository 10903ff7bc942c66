package com.att.securefamilyplus.activities.onboarding

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/**
 * Shell of the ask-number screen, which the tree does not hold: only the class that the
 * create-or-join screen opens when the line may not sign up by carrier.
 */
class CreateAccountCricketAskNumberActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
