/*
 * Request to open the network limits intro screen; NetworkLimitsNavigation.handle casts its args
 * to NetworkLimitsIntroArgs.
 */
package com.dallenia.safepath.family.core.navigation.networklimits;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class NetworkLimitsIntroAction extends NavigationAction {
    public NetworkLimitsIntroAction(n args) {
        super(args);
    }
}
