package com.dallenia.safepath.family.core.analytics;

import timber.log.Timber;

/**
 * The app's analytics events. Stand-in for the analytics SDK, which no registry serves: events
 * are written to the log.
 */
public class AnalyticsTracker {
    public void trackEvent(String name) {
        Timber.tag("Analytics").i("event %s", name);
    }

    // parental controls: an event with its parameters
    public void trackEventWithParameters(String name, AnalyticsEvent parameters) {
        Timber.tag("Analytics").i("event %s %s", name, parameters.getParameters());
    }
}
