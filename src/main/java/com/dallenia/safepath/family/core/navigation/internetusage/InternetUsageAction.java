/*
 * Carries the args for opening internet usage; InternetNavigationHandler expects them to be an
 * InternetUsageArgs.
 */
package com.dallenia.safepath.family.core.navigation.internetusage;

import com.google.crypto.tink.subtle.n;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class InternetUsageAction extends NavigationAction {
    public InternetUsageAction(n args) {
        super(args);
    }
}
