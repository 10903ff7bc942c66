/*
 * Holds the four values a profile filter navigation carries, all fixed at construction. equals and
 * hashCode both use every field, so args built from the same values match and hash alike.
 */
package com.dallenia.safepath.family.core.navigation.filters;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class ProfileFilterArgs extends n {
    public final long profileId;
    public final boolean onboardingFlow;
    public final String provisionIdentifier;
    public final boolean fromMain;

    /**
     * The parameter order differs from the field order: the identifier comes second, before the
     * two flags.
     */
    public ProfileFilterArgs(long profileId, String provisionIdentifier, boolean onboardingFlow, boolean fromMain) {
        this.profileId = profileId;
        this.onboardingFlow = onboardingFlow;
        this.fromMain = fromMain;
        this.provisionIdentifier = provisionIdentifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileFilterArgs)) {
            return false;
        }
        ProfileFilterArgs profileFilterArgs = (ProfileFilterArgs) obj;
        // The primitive fields are compared first, and the identifier string is compared last
        // through NullChecks.areEqual.
        if (this.profileId != profileFilterArgs.profileId) {
            return false;
        }
        if (this.onboardingFlow != profileFilterArgs.onboardingFlow) {
            return false;
        }
        if (this.fromMain != profileFilterArgs.fromMain) {
            return false;
        }
        return NullChecks.areEqual(this.provisionIdentifier, profileFilterArgs.provisionIdentifier);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order id, onboardingFlow, fromMain,
        // identifier, and a null identifier adds 0. Example: id 1, onboardingFlow false (1237),
        // fromMain true (1231) and a null identifier give ((1 times 31 + 1237) times 31 + 1231)
        // times 31 = 1256709.
        int f = ((((Long.hashCode(this.profileId) * 31) + Boolean.hashCode(this.onboardingFlow)) * 31) + Boolean.hashCode(this.fromMain)) * 31;
        String str = this.provisionIdentifier;
        return f + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "Args(profileId=" + this.profileId + ", onboardingFlow=" + this.onboardingFlow + ", fromMain=" + this.fromMain + ", provisionIdentifier=" + this.provisionIdentifier + ")";
    }
}
