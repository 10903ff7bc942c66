/*
 * Carries only the profile id for the intro screen. Equality and hashing depend on that id alone.
 */
package com.dallenia.safepath.family.core.navigation.networklimits;

import com.google.crypto.tink.subtle.n;

public final class NetworkLimitsIntroArgs extends n {
    public final long profileId;

    public NetworkLimitsIntroArgs(long profileId) {
        this.profileId = profileId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Args(profileId=");
        builder.append(this.profileId);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkLimitsIntroArgs)) {
            return false;
        }
        return this.profileId == ((NetworkLimitsIntroArgs) obj).profileId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones. Id 5 hashes to 5, and id
        // 4294967296 (high word 1, low word 0) hashes to 1.
        return Long.hashCode(this.profileId);
    }
}
