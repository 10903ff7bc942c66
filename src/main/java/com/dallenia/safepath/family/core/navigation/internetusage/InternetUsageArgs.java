/*
 * Holds the profile id for the internet usage screen; equals and hashCode depend only on that id.
 */
package com.dallenia.safepath.family.core.navigation.internetusage;

import com.google.crypto.tink.subtle.n;

public final class InternetUsageArgs extends n {
    public final long profileId;

    public InternetUsageArgs(long profileId) {
        this.profileId = profileId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternetUsageArgs)) {
            return false;
        }
        return this.profileId == ((InternetUsageArgs) obj).profileId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the upper and lower halves, so ids 1 and 4294967296 (1L << 32) both
        // hash to 1.
        return Long.hashCode(this.profileId);
    }

    @Override
    public final String toString() {
        return "Args(profileId=" + this.profileId + ")";
    }
}
