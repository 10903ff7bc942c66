package com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.navigation.locationalerts.ScheduledAlertListAction

/** The scheduled alerts list, shown in its list fragment. */
open class ScheduledAlertsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar()
        if (savedInstanceState == null) {
            navigate(ScheduledAlertListAction())
        }
    }

    /** The flavour's screen sets its own toolbar. */
    override fun setToolbar() {
    }
}
