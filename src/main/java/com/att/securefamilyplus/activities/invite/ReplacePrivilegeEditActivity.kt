package com.att.securefamilyplus.activities.invite

import com.dallenia.safepath.family.core.activity.invite.PrivilegeEditActivity
import com.dallenia.safepath.family.core.data.model.ProfileType

/** The flavour's privilege editor, over the core's (minimal here: the completion hooks that SwitchingAction and ActivityCallbackAction run). */
open class ReplacePrivilegeEditActivity : PrivilegeEditActivity() {
    companion object {
        /** The new privilege is saved: the screen closes with success. */
        @JvmStatic
        fun onProfileTypeSaved(activity: ReplacePrivilegeEditActivity, profileType: ProfileType) {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }
    }
}
