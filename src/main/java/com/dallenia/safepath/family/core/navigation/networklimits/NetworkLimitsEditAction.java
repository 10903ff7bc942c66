/*
 * Request to open the network limits edit screen; NetworkLimitsNavigation.handle casts its args to
 * NetworkLimitsEditArgs.
 */
package com.dallenia.safepath.family.core.navigation.networklimits;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class NetworkLimitsEditAction extends NavigationAction {
    public NetworkLimitsEditAction(n args) {
        super(args);
    }
}
