/*
 * Open base screen for one off-time; onCreate copies the profile id and the off-time's id, name,
 * days, start and end from the intent, then calls setToolbar, which subclasses override. Each
 * field is null when its extra is absent. The companion's onOffTimeComplete ends the screen with
 * RESULT_OK and no result data.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import java.time.LocalTime

/** Creates an off-time of one profile, or edits the one whose id it is given. */
open class OffTimeDetailsActivity : BaseActivity() {
    var profileId: Long? = null
    var offTimeId: String? = null
    var offTimeName: String? = null
    var offTimeDays: List<*>? = null
    var offTimeStart: LocalTime? = null
    var offTimeEnd: LocalTime? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null, not 0, when the extra is absent.
        profileId = intent.getSerializableExtra(EXTRA_PROFILE_ID) as Long?
        offTimeId = intent.getStringExtra(EXTRA_OFF_TIME_ID)
        offTimeName = intent.getStringExtra(EXTRA_OFF_TIME_NAME)
        // Element types are not checked here, so code that reads the days must cast them; an extra
        // that is not a List throws at this cast.
        offTimeDays = intent.getSerializableExtra(EXTRA_OFF_TIME_DAYS) as List<*>?
        offTimeStart = intent.getSerializableExtra(EXTRA_OFF_TIME_START) as LocalTime?
        offTimeEnd = intent.getSerializableExtra(EXTRA_OFF_TIME_END) as LocalTime?
        setToolbar()
    }

    /** The flavour's screen sets its own toolbar. */
    override fun setToolbar() {
    }

    companion object {
        const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"
        const val EXTRA_OFF_TIME_ID = "EXTRA_OFF_TIME_ID"
        const val EXTRA_OFF_TIME_NAME = "EXTRA_OFF_TIME_NAME"
        const val EXTRA_OFF_TIME_DAYS = "EXTRA_OFF_TIME_DAYS"
        const val EXTRA_OFF_TIME_START = "EXTRA_OFF_TIME_START"
        const val EXTRA_OFF_TIME_END = "EXTRA_OFF_TIME_END"

        // switching: the off-time is saved (SwitchingAction 8), the screen closes with success
        @JvmStatic
        fun onOffTimeComplete(offTimeId: String, activity: OffTimeDetailsActivity) {
            // The result is set before finish() so that the launching screen receives RESULT_OK.
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
    }
}
