package androidx.activity;

import android.content.Context;

import com.dallenia.safepath.family.core.fragment.ring.RingUtils;

/**
 * App helper kept under this name by the build that the tree came from: after this device's
 * record changed, tells the screens (w).
 */
public final class q {
    private q() {
    }

    public static void w(Context context) {
        RingUtils.notifyDevicesChanged(context);
    }
}
