/*
 * Pairs a non-null Geofence with an edit-mode flag for SafeZonesFamilyMembersAction, and both
 * fields take part in equals and hashCode.
 */
package com.dallenia.safepath.family.core.navigation.locationalerts;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.shared.data.model.Geofence;

public final class SafeZoneEditArgs extends n {
    public final boolean editMode;
    public final Geofence safeZone;

    static {
        int i = Geofence.$stable;
    }

    /**
     * Sets editMode to true, so the one-argument form always opens the members screen for editing.
     */
    public SafeZoneEditArgs(Geofence geofence) {
        this(geofence, true);
    }

    /** editMode false opens the members screen in its create flow. */
    public SafeZoneEditArgs(Geofence geofence, boolean editMode) {
        // The geofence is checked for null up front, and hashCode relies on this when it calls
        // safeZone.hashCode() with no null guard.
        NullChecks.checkNotNullParameter(geofence, "safeZone");
        this.safeZone = geofence;
        this.editMode = editMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SafeZoneEditArgs)) {
            return false;
        }
        SafeZoneEditArgs safeZoneEditArgs = (SafeZoneEditArgs) obj;
        if (!NullChecks.areEqual(this.safeZone, safeZoneEditArgs.safeZone)) {
            return false;
        }
        return this.editMode == safeZoneEditArgs.editMode;
    }

    @Override
    public final int hashCode() {
        // Example: a geofence hashing to 2 with editMode true gives 2 times 31 + 1231 = 1293, and
        // with editMode false it gives 62 + 1237 = 1299.
        return Boolean.hashCode(this.editMode) + (this.safeZone.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Args(safeZone=" + this.safeZone + ", editMode=" + this.editMode + ")";
    }
}
