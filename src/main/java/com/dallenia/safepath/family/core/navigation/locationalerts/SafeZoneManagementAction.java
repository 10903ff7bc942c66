/*
 * Wraps a safe zone id in SafeZoneArgs, which the handler passes to
 * SafeZoneManagementActivity.createIntent.
 */
package com.dallenia.safepath.family.core.navigation.locationalerts;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class SafeZoneManagementAction extends NavigationAction {
    public SafeZoneManagementAction(String safeZoneId) {
        super(new SafeZoneArgs(safeZoneId));
    }
}
