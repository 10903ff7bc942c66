/*
 * Declares nothing of its own; the location alerts handler maps it to SafeZoneHelpActivity.
 */
package com.dallenia.safepath.family.core.navigation.locationalerts;

import com.dallenia.safepath.family.core.navigation.filters.FilterAction;

public final class SafeZoneHelpAction extends FilterAction {
}
