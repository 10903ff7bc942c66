/*
 * Shows the final setup step using the text from titleRes and messageRes. Done starts the main
 * screen and finishes this one.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.os.Bundle;

import com.dallenia.safepath.family.core.R;

/** Last step of the home-base setup; Done returns to the main screen. */
public class HomeBaseOnboardingBaseCompleteActivity extends Hilt_HomeBaseOnboardingBaseCompleteActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeBaseScreens.showStep(this, titleRes(), messageRes(), R.string.home_base_done, v -> {
            startMainActivity();
            finish();
        });
    }

    /**
     * Read once in onCreate. Subclasses override this pair to reuse the Done step with other text.
     */
    protected int titleRes() {
        return R.string.home_base_complete_title;
    }

    protected int messageRes() {
        return R.string.home_base_complete_message;
    }
}
