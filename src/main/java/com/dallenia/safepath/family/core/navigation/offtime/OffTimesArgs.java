/*
 * Holds a nullable profile id and a fromOffTime flag for the off times list. Equality and hashing
 * go by both fields.
 */
package com.dallenia.safepath.family.core.navigation.offtime;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

public final class OffTimesArgs extends n {
    public final Long profileId;
    public final boolean fromOffTime;

    public OffTimesArgs(Long profileId, boolean fromOffTime) {
        this.profileId = profileId;
        this.fromOffTime = fromOffTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Args(profileId=");
        builder.append(this.profileId);
        builder.append(", fromOffTime=");
        builder.append(this.fromOffTime);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffTimesArgs)) {
            return false;
        }
        OffTimesArgs offTimesArgs = (OffTimesArgs) obj;
        if (!NullChecks.areEqual(this.profileId, offTimesArgs.profileId)) {
            return false;
        }
        // This is reached only once the profile ids match, so the flag settles equality.
        return this.fromOffTime == offTimesArgs.fromOffTime;
    }

    @Override
    public int hashCode() {
        Long id = this.profileId;
        // The id's hash (0 when null) is multiplied by 31, then 1231 for true or 1237 for false is
        // added. For example, profileId 4 with false gives 124 + 1237 = 1361.
        return Boolean.hashCode(this.fromOffTime) + ((id != null ? id.hashCode() : 0) * 31);
    }
}
