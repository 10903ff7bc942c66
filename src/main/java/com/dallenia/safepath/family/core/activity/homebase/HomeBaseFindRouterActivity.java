/*
 * Shows the step for placing the home base by the router. Continue opens the cabling step without
 * finishing this one, so Back returns here.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;

/** Setup step: place the home base by the router. */
public class HomeBaseFindRouterActivity extends Hilt_HomeBaseFindRouterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeBaseScreens.showStep(this, R.string.home_base_find_router_title, R.string.home_base_find_router_message,
                R.string.home_base_continue, v -> startActivity(new Intent(this, HomeBaseConnectRouterActivity.class)));
    }
}
