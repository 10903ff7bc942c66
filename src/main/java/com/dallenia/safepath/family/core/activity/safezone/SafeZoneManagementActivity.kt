/*
 * Reads the id of the safe zone to edit from the launching intent, and createIntent builds such an
 * intent.
 */
package com.dallenia.safepath.family.core.activity.safezone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Creates a safe zone, or edits the one whose id it is given (none: create). */
class SafeZoneManagementActivity : BaseActivity() {
    var safeZoneId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null both when the extra is absent and when createIntent was passed null.
        safeZoneId = intent.getStringExtra(EXTRA_SAFEZONE_ID)
    }

    companion object {
        const val EXTRA_SAFEZONE_ID = "EXTRA_SAFEZONE_ID"

        /**
         * JvmStatic lets Java callers write SafeZoneManagementActivity.createIntent without going
         * through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context, safeZoneId: String?): Intent =
            Intent(context, SafeZoneManagementActivity::class.java).putExtra(EXTRA_SAFEZONE_ID, safeZoneId)
    }
}
