/*
 * Request to open a profile's off times list; it packs the id and fromOffTime flag into
 * OffTimesArgs.
 */
package com.dallenia.safepath.family.core.navigation.offtime;

import com.dallenia.safepath.family.core.navigation.NavigationAction;

public final class OffTimesAction extends NavigationAction {
    public OffTimesAction(Long profileId, boolean fromOffTime) {
        super(new OffTimesArgs(profileId, fromOffTime));
    }
}
