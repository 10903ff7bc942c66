/*
 * Request to open the details of one off time. It packs all six values into an OffTimeDetailsArgs
 * without checking any of them for null.
 */
package com.dallenia.safepath.family.core.navigation.offtime;

import java.time.LocalTime;
import java.util.List;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class OffTimeDetailsAction extends NavigationAction {
    public OffTimeDetailsAction(Long profileId, String offTimeId, String offTimeName, List offTimeDays, LocalTime offTimeStart, LocalTime offTimeEnd) {
        super(new OffTimeDetailsArgs(profileId, offTimeId, offTimeName, offTimeDays, offTimeStart, offTimeEnd));
    }
}
