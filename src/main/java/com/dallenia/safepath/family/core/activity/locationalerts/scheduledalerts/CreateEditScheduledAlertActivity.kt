package com.dallenia.safepath.family.core.activity.locationalerts.scheduledalerts

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Creates a scheduled alert, or edits the one whose id it is given (none: create). */
class CreateEditScheduledAlertActivity : BaseActivity() {
    var scheduledAlertId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scheduledAlertId = intent.getStringExtra(EXTRA_SCHEDULED_ALERT_ID)
    }

    companion object {
        const val EXTRA_SCHEDULED_ALERT_ID = "EXTRA_SCHEDULED_ALERT_ID"
    }
}
