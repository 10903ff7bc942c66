package com.att.securefamilyplus.activities.invite

import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.core.data.model.ProfileType

/** The flavour's privilege editor (minimal here: the completion hook that SwitchingAction runs). */
open class ReplacePrivilegeEditActivity : BaseActivity() {
    companion object {
        /** The new privilege is saved: the screen closes with success. */
        @JvmStatic
        fun onProfileTypeSaved(activity: ReplacePrivilegeEditActivity, profileType: ProfileType) {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
    }
}
