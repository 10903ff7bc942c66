/*
 * Holds the profile id and usage type that the edit screen needs. Equality and hashing go by
 * value, so two requests for the same profile and usage type compare equal.
 */
package com.dallenia.safepath.family.core.navigation.networklimits;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.shared.data.model.UsageType;

public final class NetworkLimitsEditArgs extends n {
    public final long profileId;
    public final UsageType usageType;

    public NetworkLimitsEditArgs(long profileId, UsageType usageType) {
        this.profileId = profileId;
        NullChecks.checkNotNull(usageType, "usageType");
        this.usageType = usageType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Args(profileId=");
        builder.append(this.profileId);
        builder.append(", usageType=");
        builder.append(this.usageType);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkLimitsEditArgs)) {
            return false;
        }
        NetworkLimitsEditArgs networkLimitsEditArgs = (NetworkLimitsEditArgs) obj;
        if (this.profileId != networkLimitsEditArgs.profileId) {
            return false;
        }
        // usageType is compared with ==, so equal args must hold the very same UsageType instance,
        // not just an equal one.
        return this.usageType == networkLimitsEditArgs.usageType;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 combine. For profileId 7, Long.hashCode gives 7 and 7 * 31
        // = 217; usageType's hash is then added, and any overflow wraps in int arithmetic.
        int result = Long.hashCode(this.profileId) * 31;
        return result + this.usageType.hashCode();
    }
}
