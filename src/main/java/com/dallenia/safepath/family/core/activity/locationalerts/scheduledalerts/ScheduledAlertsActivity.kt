package com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The scheduled alerts list. */
open class ScheduledAlertsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar()
    }

    /** The flavour's screen sets its own toolbar. */
    override fun setToolbar() {
    }
}
