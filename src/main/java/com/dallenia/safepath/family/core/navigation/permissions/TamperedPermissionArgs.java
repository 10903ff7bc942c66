/*
 * Value holder for the settings-permission action's single flag, with equality, hash and text form
 * all based on that flag.
 */
package com.dallenia.safepath.family.core.navigation.permissions;

import com.google.crypto.tink.subtle.n;

public final class TamperedPermissionArgs extends n {
    public final boolean fromTamperedPermissions;

    public TamperedPermissionArgs() {
        // No constructor takes a value, so every instance carries true and any two instances are
        // equal.
        fromTamperedPermissions = true;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof TamperedPermissionArgs)) return false;
        final TamperedPermissionArgs that = (TamperedPermissionArgs) other;
        return this.fromTamperedPermissions == that.fromTamperedPermissions;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.fromTamperedPermissions);
    }

    @Override
    public String toString() {
        return "Args(fromTamperedPermissions=" + this.fromTamperedPermissions + ")";
    }
}
