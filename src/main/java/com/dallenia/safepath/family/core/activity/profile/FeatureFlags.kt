package com.dallenia.safepath.family.core.activity.profile

import android.content.Context
import com.dallenia.safepath.family.core.R

/** Switches of the app's build, kept as boolean resources. */
class FeatureFlags(private val context: Context) {
    fun areDeviceWarningsEnabled(): Boolean = context.resources.getBoolean(R.bool.feature_device_warnings)
}
