/*
 * Request to go back to a profile's details from network limits; handle casts its args to
 * NetworkLimitsProfileDetailsArgs.
 */
package com.dallenia.safepath.family.core.navigation.networklimits;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class NetworkLimitsProfileDetailsAction extends NavigationAction {
    public NetworkLimitsProfileDetailsAction(n args) {
        super(args);
    }
}
