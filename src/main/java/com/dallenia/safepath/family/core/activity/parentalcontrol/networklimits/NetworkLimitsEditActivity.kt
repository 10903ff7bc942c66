/*
 * Screen for editing one network limit; onCreate copies the profile id and usage type from its
 * launch intent, which must use the companion's keys.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.networklimits

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.shared.data.model.UsageType

/** Edits one network limit (by usage type) of one profile. */
class NetworkLimitsEditActivity : BaseActivity() {
    var profileId: Long = 0L
    var usageType: UsageType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a Long, leaves profileId at 0.
        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, 0L)
        // Null when the extra is absent; the cast throws if the extra holds another type.
        usageType = intent.getSerializableExtra(EXTRA_USAGE_TYPE) as UsageType?
    }

    companion object {
        const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"
        const val EXTRA_USAGE_TYPE = "EXTRA_USAGE_TYPE"
    }
}
