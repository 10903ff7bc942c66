/*
 * Holds a scheduled alert id for EditScheduledAlertAction. The id may be null, and equals and
 * hashCode follow it alone.
 */
package com.dallenia.safepath.family.core.navigation.locationalerts;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class ScheduledAlertArgs extends n {
    public final String scheduledAlertId;

    public ScheduledAlertArgs(String scheduledAlertId) {
        this.scheduledAlertId = scheduledAlertId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledAlertArgs)) {
            return false;
        }
        return NullChecks.areEqual(this.scheduledAlertId, ((ScheduledAlertArgs) obj).scheduledAlertId);
    }

    @Override
    public final int hashCode() {
        String str = this.scheduledAlertId;
        // A null id hashes to 0 and any other id uses the String hash, so equal non-null ids
        // always share a hash.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return "Args(scheduledAlertId=" + this.scheduledAlertId + ")";
    }
}
