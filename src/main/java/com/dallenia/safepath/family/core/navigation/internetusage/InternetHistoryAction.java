/*
 * Carries the args for opening internet history; InternetNavigationHandler expects them to be an
 * InternetHistoryArgs.
 */
package com.dallenia.safepath.family.core.navigation.internetusage;

import com.google.crypto.tink.subtle.n;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class InternetHistoryAction extends NavigationAction {
    public InternetHistoryAction(n args) {
        super(args);
    }
}
