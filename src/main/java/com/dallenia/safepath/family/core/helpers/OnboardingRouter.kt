package com.dallenia.safepath.family.core.helpers

import android.content.SharedPreferences
import com.dallenia.safepath.family.core.data.model.AppType

/**
 * Where a device's onboarding stands: the steps done so far (kept in the preferences), and whether
 * the child's education screens are still to come (child app only, until its steps are done).
 */
class OnboardingRouter(private val preferences: SharedPreferences, private val appType: AppType) {
    fun shouldShowChildEducation(): Boolean =
        appType == AppType.CHILD && !preferences.getBoolean(CHILD_EDUCATION_DONE, false)

    fun markOnboardingStepComplete() {
        preferences.edit().putInt(STEPS_DONE, preferences.getInt(STEPS_DONE, 0) + 1).apply()
    }

    companion object {
        const val STEPS_DONE = "PREFS_ONBOARDING_STEPS_DONE"
        const val CHILD_EDUCATION_DONE = "PREFS_CHILD_EDUCATION_DONE"
    }
}
