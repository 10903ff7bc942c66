/*
 * Carries a profile and its flow flags to BedTimeNavigation, which opens the bedtime summary; the
 * weekend flag is always false here.
 */
package com.dallenia.safepath.family.core.navigation.bedtime;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

/** Opens the bedtime summary of a profile. */
public final class BedTimeNavigationEvent extends NavigationAction {
    public BedTimeNavigationEvent(long profileId, String provisionId, boolean onboardingFlow, boolean fromMainFlow) {
        super(new BedTimeArgs(profileId, provisionId, onboardingFlow, fromMainFlow, false));
    }
}
