/*
 * Declares no members of its own; PrivacyNavigationHandler maps it to the deactivate-account
 * explanation screen.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.dallenia.safepath.family.core.navigation.filters.FilterAction;

public final class DeactivateAccountExplanationAction extends FilterAction {
}
