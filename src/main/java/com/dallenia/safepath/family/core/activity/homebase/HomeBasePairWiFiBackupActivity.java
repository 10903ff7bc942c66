/*
 * Shows the backup offer with two buttons, each logging its own analytics event. Continue goes to
 * the Wi-Fi explanation step, and Skip goes straight to the device list. Neither button finishes
 * this screen, so Back returns to the offer.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;

/** Offers Wi-Fi as the home base's backup connection, or skips to its devices. */
public class HomeBasePairWiFiBackupActivity extends Hilt_HomeBasePairWiFiBackupActivity {
    public AnalyticsTracker analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeBaseScreens.showStep(this, R.string.home_base_pair_wifi_backup_title, R.string.home_base_pair_wifi_backup_message,
                R.string.home_base_continue, v -> {
                    analytics.trackEvent("HomeBasePairWifiBackup");
                    startActivity(new Intent(this, HomeBaseConnectWifiActivity.class));
                });
        // Called after showStep so the button exists in the layout just set.
        HomeBaseScreens.showSecondary(this, R.string.home_base_skip, v -> {
            analytics.trackEvent("HomeBasePairWifiBackupSkipped");
            startActivity(new Intent(this, HomeBaseDeviceListActivity.class));
        });
    }
}
