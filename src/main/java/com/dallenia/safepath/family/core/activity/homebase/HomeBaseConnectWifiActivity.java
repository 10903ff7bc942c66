/*
 * Shows the step before the Wi-Fi password. Continue opens the password screen without finishing
 * this one, so Back returns here.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;

/** Setup step before the Wi-Fi password. */
public class HomeBaseConnectWifiActivity extends Hilt_HomeBaseConnectWifiActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeBaseScreens.showStep(this, R.string.home_base_connect_wifi_title, R.string.home_base_connect_wifi_message,
                R.string.home_base_continue, v -> startActivity(new Intent(this, HomeBaseEnterWiFiPasswordActivity.class)));
    }
}
