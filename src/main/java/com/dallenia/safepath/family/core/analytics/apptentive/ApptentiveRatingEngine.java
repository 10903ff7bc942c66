package com.dallenia.safepath.family.core.analytics.apptentive;

import timber.log.Timber;

/**
 * Asks for an app rating at the moments the screens engage. Stand-in for the rating SDK, which no
 * registry serves: engaged events are written to the log.
 */
public class ApptentiveRatingEngine {
    public void engage(String event) {
        Timber.tag("Rating").i("engage %s", event);
    }

    // main screen: the drawer's help item shows the unread messages of the in-app message centre,
    // which the stand-in doesn't have
    public int getUnreadMessageCount() {
        return 0;
    }
}
