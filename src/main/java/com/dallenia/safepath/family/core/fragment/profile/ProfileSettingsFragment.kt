/*
 * Reads the profile id from its arguments when created; with no arguments or no id, profileId
 * stays null.
 */
package com.dallenia.safepath.family.core.fragment.profile

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The settings of one profile, shown over its screen. */
class ProfileSettingsFragment : Fragment() {
    var profileId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read as a Serializable, so the id must be stored as a Long.
        profileId = arguments?.getSerializable(EXTRA_PROFILE_ID) as Long?
    }

    companion object {
        const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"
    }
}
