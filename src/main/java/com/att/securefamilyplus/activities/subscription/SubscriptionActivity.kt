package com.att.securefamilyplus.activities.subscription

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/**
 * Shell of the subscription screen (the subscription area's): only the class that the
 * create-or-join screen opens for an account without a plan.
 */
class SubscriptionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
