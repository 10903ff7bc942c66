package com.dallenia.safepath.family.core.activity.collision

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** A collision alert (minimal here: the completion hook that ActivityCallbackAction runs; the screen is not in the tree). */
open class CollisionActivity : BaseActivity() {
    companion object {
        /** Its work has ended: the progress dialog closes. */
        @JvmStatic
        fun onActionRun(activity: CollisionActivity) {
            activity.showProgressDialog(false)
        }
    }
}
