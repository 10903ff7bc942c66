/*
 * Carries the profile id that ProfileNavigationHandler places in the profile fragment's arguments;
 * equality and hash use the id only.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.google.crypto.tink.subtle.n;

public final class ProfileIdArgs extends n {
    public final long profileId;

    public ProfileIdArgs(long profileId) {
        this.profileId = profileId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileIdArgs)) return false;
        final ProfileIdArgs that = (ProfileIdArgs) other;
        return this.profileId == that.profileId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id to an int by XOR of its halves; for id 2^32 + 1 the halves are 1 and
        // 1, so the hash is 0.
        return Long.hashCode(this.profileId);
    }

    @Override
    public String toString() {
        return "Args(profileId=" + this.profileId + ")";
    }
}
