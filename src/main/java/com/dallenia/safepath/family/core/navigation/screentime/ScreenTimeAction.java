/*
 * Screen-time navigation action; ScreenTimeNavigationHandler casts its args to ScreenTimeArgs, so
 * callers must pass that type.
 */
package com.dallenia.safepath.family.core.navigation.screentime;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class ScreenTimeAction extends NavigationAction {
    public ScreenTimeAction(final n args) {
        super(args);
    }
}
