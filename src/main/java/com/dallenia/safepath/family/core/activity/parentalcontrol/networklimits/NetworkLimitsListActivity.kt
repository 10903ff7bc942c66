/*
 * List screen for network limits; onCreate reads the profile id from the intent under
 * EXTRA_PROFILE_ID.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.networklimits

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The network limits of one profile. */
class NetworkLimitsListActivity : BaseActivity() {
    var profileId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the extra is missing or is not a Long.
        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, 0L)
    }

    companion object {
        const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"
    }
}
