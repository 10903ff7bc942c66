package com.dallenia.safepath.family.core.activity.permission

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Sends the user to the settings when the activity recognition permission was taken back. */
class ActivityRecognitionSettingsPermissionActivity : BaseActivity() {
    var fromTamperedPermissions: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromTamperedPermissions = intent.getBooleanExtra(EXTRA_FROM_TAMPERED_PERMISSIONS, false)
    }

    companion object {
        const val EXTRA_FROM_TAMPERED_PERMISSIONS = "EXTRA_FROM_TAMPERED_PERMISSIONS"
    }
}
