/*
 * Carries a nullable profile id for returning to profile details. Equality and hashing depend only
 * on that id.
 */
package com.dallenia.safepath.family.core.navigation.offtime;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class OffTimeProfileDetailsArgs extends n {
    public final Long profileId;

    public OffTimeProfileDetailsArgs(Long profileId) {
        this.profileId = profileId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Args(profileId=");
        builder.append(this.profileId);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffTimeProfileDetailsArgs)) {
            return false;
        }
        return NullChecks.areEqual(this.profileId, ((OffTimeProfileDetailsArgs) obj).profileId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, the same value as an id of 0L. Any other id uses Long's XOR of
        // its high and low halves.
        Long id = this.profileId;
        if (id != null) {
            return id.hashCode();
        }
        return 0;
    }
}
