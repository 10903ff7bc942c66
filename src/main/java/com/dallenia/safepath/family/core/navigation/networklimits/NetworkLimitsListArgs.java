/*
 * Carries the profile id for the list screen. It compares and hashes by that id only.
 */
package com.dallenia.safepath.family.core.navigation.networklimits;

import com.google.crypto.tink.subtle.n;

public final class NetworkLimitsListArgs extends n {
    public final long profileId;

    public NetworkLimitsListArgs(long profileId) {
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
        if (!(obj instanceof NetworkLimitsListArgs)) {
            return false;
        }
        return this.profileId == ((NetworkLimitsListArgs) obj).profileId;
    }

    @Override
    public int hashCode() {
        // Ids 1 and 4294967296 both hash to 1, because the high and low halves are XORed together;
        // equals still separates them.
        return Long.hashCode(this.profileId);
    }
}
