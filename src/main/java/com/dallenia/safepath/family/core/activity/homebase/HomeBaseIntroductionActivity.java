/*
 * Shows the first setup step and logs an introduction event on creation. Continue opens the
 * place-by-the-router step without finishing this one, so Back returns here.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;

/** First step of the home-base setup, opened from the drawer. */
public class HomeBaseIntroductionActivity extends Hilt_HomeBaseIntroductionActivity {
    public ClientConfigurationService clientConfigurationService;
    public AnalyticsTracker analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged on every creation, including recreation. analytics must be set before onCreate
        // runs.
        analytics.trackEvent("HomeBaseIntroduction");
        HomeBaseScreens.showStep(this, R.string.home_base_intro_title, R.string.home_base_intro_message,
                R.string.home_base_continue, v -> startActivity(new Intent(this, HomeBaseFindRouterActivity.class)));
    }
}
