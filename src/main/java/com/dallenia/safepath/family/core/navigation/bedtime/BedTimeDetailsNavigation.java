package com.dallenia.safepath.family.core.navigation.bedtime;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

/** Opens the bedtime rule editor: the weeknight rule of a profile, or one rule of the current profile. */
public final class BedTimeDetailsNavigation extends NavigationAction {
    public BedTimeDetailsNavigation(long profileId, String provisionId, boolean onboardingFlow, boolean fromMainFlow) {
        super(new BedTimeArgs(profileId, provisionId, onboardingFlow, fromMainFlow, false));
    }

    public BedTimeDetailsNavigation(boolean isWeekend) {
        super(new BedTimeArgs(null, null, false, false, isWeekend));
    }
}
