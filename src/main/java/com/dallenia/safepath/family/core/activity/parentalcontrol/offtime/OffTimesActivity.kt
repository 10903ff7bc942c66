/*
 * Open base screen for a profile's off-times; onCreate reads the profile id and the from-off-time
 * flag, then calls setToolbar, which subclasses override.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.offtime

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The off-times of one profile. */
open class OffTimesActivity : BaseActivity() {
    var profileId: Long? = null
    var fromOffTime: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read as a Serializable, so an absent extra gives null rather than 0.
        profileId = intent.getSerializableExtra(EXTRA_PROFILE_ID) as Long?
        fromOffTime = intent.getBooleanExtra(EXTRA_FROM_OFF_TIME, false)
        // Called after the extras are read, so an override can already use profileId and
        // fromOffTime.
        setToolbar()
    }

    /** The flavour's screen sets its own toolbar. */
    override fun setToolbar() {
    }

    companion object {
        const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"
        const val EXTRA_FROM_OFF_TIME = "EXTRA_FROM_OFF_TIME"
    }
}
