package com.dallenia.safepath.family.core.analytics;

import timber.log.Timber;

/**
 * The app's analytics events. Stand-in for the analytics SDK, which no registry serves: events
 * are written to the log.
 */
public class AnalyticsTracker {
    // switching: an event with its parameters
    public void trackEvent(String name, com.dallenia.safepath.family.shared.analytics.AnalyticsEventBuilder event) {
        Timber.tag("Analytics").i("event %s %s", name, event);
    }

    public void trackEvent(String name) {
        Timber.tag("Analytics").i("event %s", name);
    }
}
