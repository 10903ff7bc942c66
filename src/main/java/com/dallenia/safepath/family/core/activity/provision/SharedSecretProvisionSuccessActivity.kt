package com.dallenia.safepath.family.core.activity.provision

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The end of a shared-secret provisioning (minimal here: the completion hook that SwitchingAction runs). */
open class SharedSecretProvisionSuccessActivity : BaseActivity() {
    companion object {
        /** The device is provisioned under its alias: the screen closes with success. */
        @JvmStatic
        fun onProvisionComplete(activity: SharedSecretProvisionSuccessActivity, alias: String) {
            activity.setResult(android.app.Activity.RESULT_OK)
            activity.finish()
        }

        /** Its error dialog was dismissed (ActivityDismissListener): the screen closes. */
        @JvmStatic
        fun onDismissed(activity: SharedSecretProvisionSuccessActivity, dialog: android.content.DialogInterface) {
            activity.finish()
        }
    }
}
