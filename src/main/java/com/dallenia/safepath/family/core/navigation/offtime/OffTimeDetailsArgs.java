/*
 * Holds every value the off time details screen may receive: profile, id, name, days and start and
 * end times. Each field may be null. equals and hashCode handle null the same way across all six
 * fields, so the args act as a value key, and OffTimeNavigation copies only the non-null fields
 * into the intent.
 */
package com.dallenia.safepath.family.core.navigation.offtime;

import com.google.crypto.tink.subtle.n;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import java.time.LocalTime;
import java.util.List;

public final class OffTimeDetailsArgs extends n {
    public final Long profileId;
    public final String offTimeId;
    public final String offTimeName;
    /**
     * The list is kept by reference with no copy, so later changes to the caller's list show up
     * here and change equals and hashCode.
     */
    public final List offTimeDays;
    public final LocalTime offTimeStart;
    public final LocalTime offTimeEnd;

    public OffTimeDetailsArgs(Long profileId, String offTimeId, String offTimeName, List offTimeDays, LocalTime offTimeStart, LocalTime offTimeEnd) {
        this.profileId = profileId;
        this.offTimeId = offTimeId;
        this.offTimeName = offTimeName;
        this.offTimeDays = offTimeDays;
        this.offTimeStart = offTimeStart;
        this.offTimeEnd = offTimeEnd;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Args(profileId=");
        builder.append(this.profileId);
        builder.append(", offTimeId=");
        builder.append(this.offTimeId);
        builder.append(", offTimeName=");
        builder.append(this.offTimeName);
        builder.append(", offTimeDays=");
        builder.append(this.offTimeDays);
        builder.append(", offTimeStart=");
        builder.append(this.offTimeStart);
        builder.append(", offTimeEnd=");
        builder.append(this.offTimeEnd);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffTimeDetailsArgs)) {
            return false;
        }
        OffTimeDetailsArgs offTimeDetailsArgs = (OffTimeDetailsArgs) obj;
        // Fields are compared in declaration order with NullChecks.areEqual, and the method
        // returns false at the first mismatch.
        if (!NullChecks.areEqual(this.profileId, offTimeDetailsArgs.profileId)) {
            return false;
        }
        if (!NullChecks.areEqual(this.offTimeId, offTimeDetailsArgs.offTimeId)) {
            return false;
        }
        if (!NullChecks.areEqual(this.offTimeName, offTimeDetailsArgs.offTimeName)) {
            return false;
        }
        if (!NullChecks.areEqual(this.offTimeDays, offTimeDetailsArgs.offTimeDays)) {
            return false;
        }
        if (!NullChecks.areEqual(this.offTimeStart, offTimeDetailsArgs.offTimeStart)) {
            return false;
        }
        return NullChecks.areEqual(this.offTimeEnd, offTimeDetailsArgs.offTimeEnd);
    }

    @Override
    public int hashCode() {
        Long id = this.profileId;
        // Each field adds its hash, or 0 when null, and the running total is multiplied by 31
        // before the next field. With profileId 3 and all other fields null, the result is 3 *
        // 31^5 = 85887453. Larger values wrap in int arithmetic.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String str = this.offTimeId;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.offTimeName;
        result = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        List list = this.offTimeDays;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        LocalTime localTime = this.offTimeStart;
        result = (result + (localTime != null ? localTime.hashCode() : 0)) * 31;
        LocalTime localTime2 = this.offTimeEnd;
        return result + (localTime2 != null ? localTime2.hashCode() : 0);
    }
}
