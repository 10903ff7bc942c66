/*
 * Holds the profile id for the internet history screen, and equality and hashing depend on that id
 * alone.
 */
package com.dallenia.safepath.family.core.navigation.internetusage;

import com.google.crypto.tink.subtle.n;

public final class InternetHistoryArgs extends n {
    public final long profileId;

    public InternetHistoryArgs(long profileId) {
        this.profileId = profileId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternetHistoryArgs)) {
            return false;
        }
        return this.profileId == ((InternetHistoryArgs) obj).profileId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so profileId -1 hashes to 0 just like
        // profileId 0; equals still tells them apart.
        return Long.hashCode(this.profileId);
    }

    @Override
    public final String toString() {
        return "Args(profileId=" + this.profileId + ")";
    }
}
