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

    // invite + settings: a screen shown, with its parameters (may be null)
    public void trackScreenView(String name, java.util.Map<String, String> parameters) {
        Timber.tag("Analytics").i("screen %s %s", name, parameters);
    }

    // onboarding: an event with its parameters
    public void trackEvent(String name, AnalyticsEvent parameters) {
        Timber.tag("Analytics").i("event %s %s", name, parameters.getParameters());
    }

    /** How a profile picture is reported: a bundled avatar, or the user's own photo. */
    public String imageValue(String photoUri, boolean avatarSelected) {
        return avatarSelected ? "Avatar" : "Photo";
    }
}
