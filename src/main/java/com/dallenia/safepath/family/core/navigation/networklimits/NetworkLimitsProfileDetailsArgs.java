/*
 * Carries the profile id used to return to the profile details screen. Equality and hashing use
 * that id alone.
 */
package com.dallenia.safepath.family.core.navigation.networklimits;

import com.google.crypto.tink.subtle.n;

public final class NetworkLimitsProfileDetailsArgs extends n {
    public final long profileId;

    public NetworkLimitsProfileDetailsArgs(long profileId) {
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
        if (!(obj instanceof NetworkLimitsProfileDetailsArgs)) {
            return false;
        }
        return this.profileId == ((NetworkLimitsProfileDetailsArgs) obj).profileId;
    }

    @Override
    public int hashCode() {
        // Equal ids always give equal hashes. Distinct ids such as 1 and 4294967296 can still
        // share hash 1 under Long's half-word XOR.
        return Long.hashCode(this.profileId);
    }
}
