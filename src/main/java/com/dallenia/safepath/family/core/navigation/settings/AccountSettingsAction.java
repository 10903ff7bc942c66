/*
 * Declares no members of its own; SettingsNavigationHandler maps it to the account settings
 * screen.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.dallenia.safepath.family.core.navigation.filters.FilterAction;

public final class AccountSettingsAction extends FilterAction {
}
