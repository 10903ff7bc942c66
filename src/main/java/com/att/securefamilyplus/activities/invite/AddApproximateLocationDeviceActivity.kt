package com.att.securefamilyplus.activities.invite

import android.content.DialogInterface
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Adding a device located by the network (minimal here: the dismissal hook that ActivityDismissListener calls; the screen is not in the tree). */
open class AddApproximateLocationDeviceActivity : BaseActivity() {
    companion object {
        /** Its error dialog was dismissed: the screen closes. */
        @JvmStatic
        fun onDismissed(activity: AddApproximateLocationDeviceActivity, dialog: DialogInterface) {
            activity.finish()
        }
    }
}
