/*
 * Holds a nullable profile id and a fromOffTime flag for the onboarding screen. Both fields take
 * part in equality and hashing.
 */
package com.dallenia.safepath.family.core.navigation.offtime;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class OffTimeOnboardingArgs extends n {
    public final Long profileId;
    public final boolean fromOffTime;

    public OffTimeOnboardingArgs(Long profileId, boolean fromOffTime) {
        this.profileId = profileId;
        this.fromOffTime = fromOffTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Args(profileId=");
        builder.append(this.profileId);
        builder.append(", fromOffTime=");
        builder.append(this.fromOffTime);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffTimeOnboardingArgs)) {
            return false;
        }
        OffTimeOnboardingArgs offTimeOnboardingArgs = (OffTimeOnboardingArgs) obj;
        if (!NullChecks.areEqual(this.profileId, offTimeOnboardingArgs.profileId)) {
            return false;
        }
        // The profile ids already match at this point, so the flag alone decides the result.
        return this.fromOffTime == offTimeOnboardingArgs.fromOffTime;
    }

    @Override
    public int hashCode() {
        Long id = this.profileId;
        // Boolean.hashCode gives 1231 for true and 1237 for false. With profileId 2 and true, the
        // hash is 2 * 31 + 1231 = 1293; a null id with false gives 1237.
        return Boolean.hashCode(this.fromOffTime) + ((id != null ? id.hashCode() : 0) * 31);
    }
}
