package com.dallenia.safepath.family.core.activity.locationalerts

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The location alerts hub. */
class LocationAlertsActivity : BaseActivity() {
    companion object {
        /** Its work has ended (ActivityCallbackAction): the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: LocationAlertsActivity) {
            activity.showProgressDialog(false)
        }
    }
}
