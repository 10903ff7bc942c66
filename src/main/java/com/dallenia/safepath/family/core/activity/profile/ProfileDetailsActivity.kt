package com.dallenia.safepath.family.core.activity.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** The details of one profile. */
class ProfileDetailsActivity : BaseActivity() {
    var profileId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, 0L)
    }

    companion object {
        const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"

        fun createIntent(context: Context, profileId: Long): Intent =
            Intent(context, ProfileDetailsActivity::class.java).putExtra(EXTRA_PROFILE_ID, profileId)
    }
}
