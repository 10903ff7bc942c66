/*
 * Profile action; ProfileNavigationHandler casts its args to ProfileIdArgs, so callers must pass
 * that type.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class ProfileAction extends NavigationAction {
    public ProfileAction(final n args) {
        super(args);
    }
}
