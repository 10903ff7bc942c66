/*
 * Request to open the off time onboarding screen; it packs the profile id and fromOffTime flag
 * into OffTimeOnboardingArgs.
 */
package com.dallenia.safepath.family.core.navigation.offtime;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class OffTimeOnboardingAction extends NavigationAction {
    public OffTimeOnboardingAction(Long profileId, boolean fromOffTime) {
        super(new OffTimeOnboardingArgs(profileId, fromOffTime));
    }
}
