package com.dallenia.safepath.family.core.activity.profile

import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.data.model.Profile

/** Assigns a device to a profile (minimal here: the completion hook that SwitchingAction runs). */
open class ProfileAssignActivity : BaseActivity() {
    companion object {
        /** The profile is assigned: the screen closes with success. */
        @JvmStatic
        fun onProfileAssigned(activity: ProfileAssignActivity, parentProfile: Profile) {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
    }
}
