/*
 * Request to return to profile details from off times; it wraps the given id in
 * OffTimeProfileDetailsArgs.
 */
package com.dallenia.safepath.family.core.navigation.offtime;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class OffTimeProfileDetailsAction extends NavigationAction {
    public OffTimeProfileDetailsAction(Long profileId) {
        super(new OffTimeProfileDetailsArgs(profileId));
    }
}
