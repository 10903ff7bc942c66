package com.dallenia.safepath.family.core.navigation.bedtime;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

/** Leaves the bedtime set-up for inviting the child's smartphone (onboarding). */
public final class BedTimeInviteNavigation extends NavigationAction {
    public BedTimeInviteNavigation(long profileId, String provisionId, boolean onboardingFlow, boolean fromMainFlow) {
        super(new BedTimeArgs(profileId, provisionId, onboardingFlow, fromMainFlow, false));
    }
}
