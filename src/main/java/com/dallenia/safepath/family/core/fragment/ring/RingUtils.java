package com.dallenia.safepath.family.core.fragment.ring;

import android.content.Context;

import com.dallenia.safepath.family.shared.events.DataChangedEvent;
import com.dallenia.safepath.family.shared.events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/** Device helpers shared by the ring screen and the push handlers. */
public final class RingUtils {
    private RingUtils() {
    }

    /** Tells the screens that the device list changed (the family hub and the profile cards reload). */
    public static void notifyDevicesChanged(Context context) {
        EventBus.getDefault().post(new DataChangedEvent("DEVICES_REFRESHED"));
        EventBus.getDefault().post(new RefreshEvent("DEVICES_REFRESHED"));
    }
}
