/*
 * Static helpers each assign one collaborator to the matching field of a BaseSessionActivity; none
 * checks for null or calls another, so they can run in any order.
 */
package com.dallenia.safepath.family.core.activity.base;

import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.shared.service.SharedDataService;

/** Fills the injected fields that every BaseSessionActivity has. */
public final class ActivityInjector {
    /**
     * No instance is made; the methods are static.
     */
    private ActivityInjector() {
    }

    /**
     * Writes straight into the field, so the field must be visible from this package; a null
     * argument is stored as given.
     */
    public static void injectSessionManager(BaseSessionActivity instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectAnalytics(BaseSessionActivity instance, AnalyticsTracker analytics) {
        instance.analyticsTracker = analytics;
    }

    public static void injectApptentiveRatingEngine(BaseSessionActivity instance, ApptentiveRatingEngine ratingEngine) {
        instance.ratingEngine = ratingEngine;
    }

    public static void injectSharedDataService(BaseSessionActivity instance, SharedDataService sharedDataService) {
        instance.sharedDataService = sharedDataService;
    }
}
