/*
 * Adds nothing to BaseActivity, and its companion object declares no members at all.
 */
package com.dallenia.safepath.family.core.activity.settings.subscriptioncancelation

import com.dallenia.safepath.family.core.activity.base.BaseActivity

/** Cancels the subscription. */
class SubscriptionCancellationSettingsActivity : BaseActivity() {
    companion object {
    }
}
