/*
 * Holds one safe zone id for SafeZoneManagementAction. The id is not checked for null, and equals
 * and hashCode follow it alone.
 */
package com.dallenia.safepath.family.core.navigation.locationalerts;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class SafeZoneArgs extends n {
    public final String safeZoneId;

    public SafeZoneArgs(String safeZoneId) {
        this.safeZoneId = safeZoneId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SafeZoneArgs)) {
            return false;
        }
        return NullChecks.areEqual(this.safeZoneId, ((SafeZoneArgs) obj).safeZoneId);
    }

    @Override
    public final int hashCode() {
        String str = this.safeZoneId;
        // A null id hashes to 0 and any other id uses the string's own hash, while equality goes
        // through NullChecks.areEqual on the same field.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return "Args(safeZoneId=" + this.safeZoneId + ")";
    }
}
