/*
 * Shows the device-list step and listens on the event bus from onStart to onStop. A
 * DEVICES_REFRESHED change sets a flag. When Continue is tapped, that flag sends the user to the
 * new-device warning or to the plain completion step, and this screen finishes either way.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.events.DataChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The devices on the home network. Devices that the home base reports while this shows are new
 * to the family, so setup ends with the new-device warning.
 */
public class HomeBaseDeviceListActivity extends Hilt_HomeBaseDeviceListActivity {
    public SchedulerProvider schedulerProvider;
    public EventBus eventBus;
    /**
     * Starts false and becomes true only for a DEVICES_REFRESHED event received while the screen
     * is started. Once set, it stays set.
     */
    boolean newDevicesSeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeBaseScreens.showStep(this, R.string.home_base_device_list_title, R.string.home_base_device_list_message,
                R.string.home_base_continue, v -> {
                    // The flag is read at tap time, not at creation, so a refresh that arrives
                    // just before the tap still leads to the warning.
                    startActivity(new Intent(this, newDevicesSeen
                            ? HomeBaseNewDeviceWarningActivity.class : HomeBaseOnboardingBaseCompleteActivity.class));
                    finish();
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataChangedEvent event) {
        if ("DEVICES_REFRESHED".equals(event.reason)) {
            newDevicesSeen = true;
        }
    }
}
