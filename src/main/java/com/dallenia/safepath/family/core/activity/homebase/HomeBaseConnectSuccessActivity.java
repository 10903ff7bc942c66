/*
 * Shows the connected step and moves on to the Wi-Fi backup offer. As the screen is created, it
 * logs an analytics event and engages the rating engine.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;

/** The home base came online; a good moment to ask for a rating. */
public class HomeBaseConnectSuccessActivity extends Hilt_HomeBaseConnectSuccessActivity {
    public ApptentiveRatingEngine apptentiveRatingEngine;
    public AnalyticsTracker analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation, so both the event and the rating
        // engagement repeat then. analytics and apptentiveRatingEngine must be set before
        // onCreate.
        analytics.trackEvent("HomeBaseConnected");
        apptentiveRatingEngine.engage("home_base_connected");
        HomeBaseScreens.showStep(this, R.string.home_base_connect_success_title, R.string.home_base_connect_success_message,
                R.string.home_base_continue, v -> {
                    startActivity(new Intent(this, HomeBasePairWiFiBackupActivity.class));
                    // Finishing drops this step, so Back from the backup offer does not return
                    // here.
                    finish();
                });
    }
}
