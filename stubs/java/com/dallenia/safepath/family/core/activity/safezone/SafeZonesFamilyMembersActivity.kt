// Stand-in, not outside code: a shell of the first-commit screen
// src/main/java/.../activity/safezone/SafeZonesFamilyMembersActivity.kt, which is still left out of
// the build (its view models, adapter, binding and Hilt base are missing). It holds only what
// LocationAlertsNavigationHandler and the navigation test use: the class and the two extras it
// reads. Delete this file when the real screen comes into the build.
package com.dallenia.safepath.family.core.activity.safezone

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity
import com.dallenia.safepath.family.shared.data.model.Geofence

class SafeZonesFamilyMembersActivity : BaseActivity() {
    private var safeZone: Geofence? = null
    private var isEditModeActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra(EXTRA_SAFEZONE)) {
            safeZone = intent.getParcelableExtra(EXTRA_SAFEZONE)
        }
        if (intent.hasExtra(EXTRA_SAFEZONE_EDIT_MODE)) {
            isEditModeActive = intent.getBooleanExtra(EXTRA_SAFEZONE_EDIT_MODE, false)
        }
    }

    companion object {
        const val EXTRA_SAFEZONE = "EXTRA_SAFEZONE"
        const val EXTRA_SAFEZONE_EDIT_MODE = "EXTRA_SAFEZONE_EDIT_MODE"
    }
}
