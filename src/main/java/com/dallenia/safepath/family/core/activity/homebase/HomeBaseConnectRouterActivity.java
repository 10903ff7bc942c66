/*
 * Shows the step for cabling and powering the home base. Continue opens the screen that waits for
 * the base to come online. This screen is not finished, so Back returns to it.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;

/** Setup step: cable the home base to the router and power it. */
public class HomeBaseConnectRouterActivity extends Hilt_HomeBaseConnectRouterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeBaseScreens.showStep(this, R.string.home_base_connect_router_title, R.string.home_base_connect_router_message,
                R.string.home_base_continue, v -> startActivity(new Intent(this, HomeBaseFindActivity.class)));
    }
}
