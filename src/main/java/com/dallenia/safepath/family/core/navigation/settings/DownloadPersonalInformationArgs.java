/*
 * Holds the username for the personal-information download flow, with equality, hash and text form
 * based on that one field.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class DownloadPersonalInformationArgs extends n {
    public final String username;

    public DownloadPersonalInformationArgs(String username) {
        // A null username is accepted here but rejected later by the null check in
        // PrivacyNavigationHandler, before any intent is built.
        this.username = username;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadPersonalInformationArgs)) return false;
        final DownloadPersonalInformationArgs that = (DownloadPersonalInformationArgs) other;
        if (!NullChecks.areEqual(this.username, that.username)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // username may be null (equals allows it), so a null one hashes to 0
        final int hash = this.username == null ? 0 : this.username.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        // Prints null as text when username is null, for example Args(username=null).
        return "Args(username=" + this.username + ")";
    }
}
