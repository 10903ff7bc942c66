/*
 * In onCreate, reads the username from the launching intent's EXTRA_USERNAME into username.
 */
package com.dallenia.safepath.family.core.activity.settings

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Privacy settings of the account. */
class PrivacySettingActivity : BaseActivity() {
    var username: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The username is null when the extra is absent.
        username = intent.getStringExtra(EXTRA_USERNAME)
    }

    companion object {
        const val EXTRA_USERNAME = "EXTRA_USERNAME"
    }
}
