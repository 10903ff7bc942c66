/*
 * Runs AccessibilitySetupActivity through a Compose test rule and finds its controls by their
 * string resource text. One test opens the system accessibility settings, marks the app's
 * accessibility service as enabled in secure settings, then moves the activity from started back
 * to resumed, after which MainActivity is started. The other test shows that cancelling the skip
 * dialog starts nothing, that the admin link shows its dialog, and that confirming skip starts
 * MainActivity. The expected class name in both tests comes from the MainActivity string resource.
 */
package com.dallenia.safepath.family.core.activity.permission

import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import com.att.securefamilyplus.R
import com.dallenia.safepath.family.core.activity.permission.accessibilitysetup.AccessibilitySetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccessibilitySetupTest {
    @get:Rule
    val rule = createAndroidComposeRule<AccessibilitySetupActivity>()

    /**
     * Reads the string from the activity, so the node texts match what the screen shows in this
     * configuration.
     */
    private fun text(id: Int) = rule.activity.getString(id)

    @Test
    fun settingsOpenAndReturningWithTheServiceOnGoesToMain() {
        rule.onNodeWithText(text(R.string.accessibility_setup_body_1)).assertExists()
        rule.onNodeWithText(text(R.string.accessibility_setup_open_settings)).performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(rule.activity).nextStartedActivity.action)

        // The value names the service by package and a class relative to it, so that the resume
        // below finds the app's service enabled.
        Settings.Secure.putString(rule.activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${rule.activity.packageName}/.AppAccessibilityService")
        // The activity is held before the state changes, so the same instance is asked for its
        // started intent afterwards.
        val activity = rule.activity
        // Going to STARTED and then RESUMED replays a return from the settings screen.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        assertEquals(activity.getString(R.string.MainActivity), shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun skipAsksFirstThenGoesOn() {
        rule.onNodeWithText(text(R.string.accessibility_setup_skip)).performClick()
        rule.onNodeWithText(text(R.string.accessibility_setup_skip_dialog_cancel)).performClick()
        assertNull(shadowOf(rule.activity).nextStartedActivity)

        rule.onNodeWithText(text(R.string.accessibility_setup_admin_link)).performClick()
        rule.onNodeWithText(text(R.string.accessibility_setup_admin_dialog_message)).assertExists()
        rule.onNodeWithText(text(R.string.accessibility_setup_admin_dialog_ok)).performClick()

        rule.onNodeWithText(text(R.string.accessibility_setup_skip)).performClick()
        rule.onNodeWithText(text(R.string.accessibility_setup_skip_dialog_confirm)).performClick()
        assertEquals(text(R.string.MainActivity), shadowOf(rule.activity).nextStartedActivity.component!!.className)
    }
}
