/*
 * Adds nothing to BaseActivity, and its companion object declares no members.
 */
package com.dallenia.safepath.family.core.activity.settings.subscription

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Subscription settings. */
class SubscriptionSettingsActivity : BaseActivity() {
    companion object {
    }
}
