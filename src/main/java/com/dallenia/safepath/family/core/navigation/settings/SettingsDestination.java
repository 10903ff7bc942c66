package com.dallenia.safepath.family.core.navigation.settings;

import com.dallenia.safepath.family.core.navigation.filters.FilterAction;

/**
 * The settings screen, opened from the drawer. Carries no arguments; the settings navigator that
 * b.initNavigation registers takes it.
 */
public final class SettingsDestination extends FilterAction {
}
