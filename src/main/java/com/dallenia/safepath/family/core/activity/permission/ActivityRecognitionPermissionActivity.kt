package com.dallenia.safepath.family.core.activity.permission

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Asks for the activity recognition permission. */
class ActivityRecognitionPermissionActivity : BaseActivity() {
    companion object {
    }
}
