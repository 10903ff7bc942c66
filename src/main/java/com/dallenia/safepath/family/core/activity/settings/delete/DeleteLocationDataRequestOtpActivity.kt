package com.dallenia.safepath.family.core.activity.settings.delete

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Asks for a one-time code before location data is deleted. */
class DeleteLocationDataRequestOtpActivity : BaseActivity() {
    var username: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        username = intent.getStringExtra(EXTRA_USERNAME)
    }

    companion object {
        const val EXTRA_USERNAME = "EXTRA_USERNAME"
    }
}
