/*
 * Wraps a profile id, provision identifier and the two flow flags in a ProfileFilterArgs and hands
 * it to NavigationAction.
 */
package com.dallenia.safepath.family.core.navigation.filters;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class ProfileFilterAction extends NavigationAction {
    public ProfileFilterAction(long profileId, String provisionIdentifier, boolean onboardingFlow, boolean fromMain) {
        super(new ProfileFilterArgs(profileId, provisionIdentifier, onboardingFlow, fromMain));
    }
}
