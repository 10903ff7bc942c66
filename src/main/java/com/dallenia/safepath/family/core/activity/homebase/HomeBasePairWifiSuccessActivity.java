/*
 * Shows the Wi-Fi success step and logs its event on creation. Continue opens the device list and
 * finishes this screen, so Back from the list does not return here.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;

/** The home base joined the Wi-Fi. */
public class HomeBasePairWifiSuccessActivity extends Hilt_HomeBasePairWifiSuccessActivity {
    public AnalyticsTracker analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged again whenever the screen is recreated.
        analytics.trackEvent("HomeBasePairWifiSuccess");
        HomeBaseScreens.showStep(this, R.string.home_base_pair_wifi_success_title, R.string.home_base_pair_wifi_success_message,
                R.string.home_base_continue, v -> {
                    startActivity(new Intent(this, HomeBaseDeviceListActivity.class));
                    finish();
                });
    }
}
