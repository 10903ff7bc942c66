/*
 * Holds a username that the constructor requires to be non-null, so hashCode can call
 * username.hashCode without a null branch.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class PrivacySettingArgs extends n {
    public final String username;

    public PrivacySettingArgs(String username) {
        NullChecks.checkNotNullParameter(username, "username");
        this.username = username;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PrivacySettingArgs)) return false;
        final PrivacySettingArgs that = (PrivacySettingArgs) other;
        if (!NullChecks.areEqual(this.username, that.username)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Because username is never null, hashing delegates straight to String.hashCode, and equal
        // usernames give equal hashes, as equals requires.
        final int hash = this.username.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "Args(username=" + this.username + ")";
    }
}
