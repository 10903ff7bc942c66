/*
 * Decides at launch whether to open the main screen or the tutorial, then closes itself.
 */
package com.att.securefamilyplus.activities

import android.os.Bundle
import com.att.securefamilyplus.R
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/**
 * Launcher: the main screen when a user is signed in, else the tutorial.
 */
class OverrideSplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onActionRun(this)
    }

    companion object {
        @JvmStatic
        fun onActionRun(activity: OverrideSplashActivity) {
            // A fresh session manager is created just to read the signed-in state.
            if (activity.activityComponent.applicationComponent.createSessionManager().isLoggedIn) {
                activity.startMainActivity()
            } else {
                activity.startActivityFromResource(R.string.PresentationActivity)
            }
            // finish runs on both branches, so pressing back on the next screen does not return
            // here.
            activity.finish()
        }
    }
}
