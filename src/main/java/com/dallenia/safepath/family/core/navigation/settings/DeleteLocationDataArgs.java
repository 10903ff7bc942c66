/*
 * Holds the username for the delete-location-data screen; unlike PrivacySettingArgs, the
 * constructor does not reject a null username.
 */
package com.dallenia.safepath.family.core.navigation.settings;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class DeleteLocationDataArgs extends n {
    public final String username;

    public DeleteLocationDataArgs(String username) {
        // Stored as given, so a null value passes through to the EXTRA_USERNAME extra in
        // PrivacyNavigationHandler.
        this.username = username;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DeleteLocationDataArgs)) return false;
        final DeleteLocationDataArgs that = (DeleteLocationDataArgs) other;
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
        // A null username prints as the text null, for example Args(username=null).
        return "Args(username=" + this.username + ")";
    }
}
