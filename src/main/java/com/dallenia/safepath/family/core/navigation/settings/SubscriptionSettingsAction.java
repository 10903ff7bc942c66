/*
 * Declares no members of its own; SubscriptionNavigationHandler maps it to the subscription
 * settings screen.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.dallenia.safepath.family.core.navigation.filters.FilterAction;

public final class SubscriptionSettingsAction extends FilterAction {
}
