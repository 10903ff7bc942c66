package com.dallenia.safepath.family.core.fragment.ring;

import android.content.Context;

import com.dallenia.safepath.family.shared.events.DataChangedEvent;

import org.greenrobot.eventbus.EventBus;

/** Device helpers shared by the ring screen and the push handlers. */
public final class RingUtils {
    private RingUtils() {
    }

    /** Tells the screens that the device list changed. */
    public static void notifyDevicesChanged(Context context) {
        EventBus.getDefault().post(new DataChangedEvent("DEVICES"));
    }
}
