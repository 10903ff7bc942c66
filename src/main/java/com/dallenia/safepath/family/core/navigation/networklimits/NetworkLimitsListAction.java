/*
 * Request to open one profile's network limits list; it builds its own NetworkLimitsListArgs from
 * the given id.
 */
package com.dallenia.safepath.family.core.navigation.networklimits;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class NetworkLimitsListAction extends NavigationAction {
    public NetworkLimitsListAction(long profileId) {
        super(new NetworkLimitsListArgs(profileId));
    }
}
