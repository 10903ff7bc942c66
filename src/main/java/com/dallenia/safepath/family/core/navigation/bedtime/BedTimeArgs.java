package com.dallenia.safepath.family.core.navigation.bedtime;

import com.google.crypto.tink.subtle.n;

/**
 * Args of the bedtime actions: the profile and the flow the screens are in. A null profile id
 * means "the profile of the screen that navigates".
 */
public final class BedTimeArgs extends n {
    public final Long profileId;
    public final String provisionId;
    public final boolean onboardingFlow;
    public final boolean fromMainFlow;
    public final boolean isWeekend;

    public BedTimeArgs(Long profileId, String provisionId, boolean onboardingFlow, boolean fromMainFlow, boolean isWeekend) {
        this.profileId = profileId;
        this.provisionId = provisionId;
        this.onboardingFlow = onboardingFlow;
        this.fromMainFlow = fromMainFlow;
        this.isWeekend = isWeekend;
    }
}
