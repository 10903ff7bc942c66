package com.dallenia.safepath.family.core.activity.homebase;

import com.dallenia.safepath.family.core.R;

/** The last step when a device new to the family joined the home network during setup. */
public class HomeBaseNewDeviceWarningActivity extends Hilt_HomeBaseNewDeviceWarningActivity {
    @Override
    protected int titleRes() {
        return R.string.home_base_new_device_title;
    }

    @Override
    protected int messageRes() {
        return R.string.home_base_new_device_message;
    }
}
