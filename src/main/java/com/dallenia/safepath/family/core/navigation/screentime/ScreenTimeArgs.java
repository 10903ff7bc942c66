/*
 * Carries the profile id for a screen-time action; equality and hash depend on the id alone.
 */
package com.dallenia.safepath.family.core.navigation.screentime;

import com.google.crypto.tink.subtle.n;

public final class ScreenTimeArgs extends n {
    public final long profileId;

    public ScreenTimeArgs(long profileId) {
        this.profileId = profileId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ScreenTimeArgs)) return false;
        final ScreenTimeArgs that = (ScreenTimeArgs) other;
        return this.profileId == that.profileId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into an int by XOR of its high and low halves, so id 5
        // hashes to 5.
        return Long.hashCode(this.profileId);
    }

    @Override
    public String toString() {
        return "Args(profileId=" + this.profileId + ")";
    }
}
