/*
 * Delete-location-data action; PrivacyNavigationHandler casts its args to DeleteLocationDataArgs,
 * so callers must pass that type.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class DeleteLocationDataAction extends NavigationAction {
    public DeleteLocationDataAction(final n args) {
        super(args);
    }
}
