package com.dallenia.safepath.family.core.activity

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Setting up the VPN (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class VpnSetupActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: VpnSetupActivity) {
            activity.showProgressDialog(false)
        }
    }
}
