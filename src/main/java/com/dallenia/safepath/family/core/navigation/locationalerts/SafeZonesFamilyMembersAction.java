/*
 * Accepts any args object, but the location alerts handler casts it to SafeZoneEditArgs when it
 * dispatches.
 */
package com.dallenia.safepath.family.core.navigation.locationalerts;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class SafeZonesFamilyMembersAction extends NavigationAction {
    public SafeZonesFamilyMembersAction(n args) {
        super(args);
    }
}
