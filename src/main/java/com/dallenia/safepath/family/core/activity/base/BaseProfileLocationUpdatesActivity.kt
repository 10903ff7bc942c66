package com.dallenia.safepath.family.core.activity.base

import java.time.Instant

/** A screen that polls a profile's location (minimal here: what SwitchingAction calls). */
abstract class BaseProfileLocationUpdatesActivity : BaseActivity() {
    /** When the last polling round succeeded. */
    var lastPollingSuccess: Instant? = null

    open fun onPollingIterationSuccess(instant: Instant) {
        lastPollingSuccess = instant
    }

    companion object {
        /** Its work has ended (ActivityCallbackAction): the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: BaseProfileLocationUpdatesActivity) {
            activity.showProgressDialog(false)
        }
    }
}
