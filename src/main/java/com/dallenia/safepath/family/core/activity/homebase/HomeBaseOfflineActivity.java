/*
 * Offers two ways out of a failed find. Try again replaces this screen with a new find screen,
 * which waits the full timeout again. The secondary button opens the Wi-Fi reconnect screen on top
 * of this one, so finishing that screen comes back here.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

/** The home base did not come online: look for it again, or give it the Wi-Fi again. */
public class HomeBaseOfflineActivity extends Hilt_HomeBaseOfflineActivity {
    public SchedulerProvider schedulerProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeBaseScreens.showStep(this, R.string.home_base_offline_title, R.string.home_base_offline_message,
                R.string.home_base_try_again, v -> {
                    startActivity(new Intent(this, HomeBaseFindActivity.class));
                    finish();
                });
        // Must follow showStep, because showStep sets the layout that holds the secondary button.
        HomeBaseScreens.showSecondary(this, R.string.home_base_reconnect_wifi,
                v -> startActivity(new Intent(this, HomeBaseReconnectToWiFiActivity.class)));
    }
}
