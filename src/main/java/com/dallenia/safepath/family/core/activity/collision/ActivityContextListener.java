/*
 * One OnContextAvailableListener class serves several Hilt-generated home-base screen bases. It is
 * built with a target and a kind number, and once the activity's context is available it casts the
 * target to the base matching that kind and calls its inject(). The kind must match the target's
 * class: a mismatch fails with ClassCastException, and an unknown kind throws
 * IllegalStateException.
 */
package com.dallenia.safepath.family.core.activity.collision;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dallenia.safepath.family.core.activity.homebase.Hilt_HomeBaseConnectRouterActivity;
import com.dallenia.safepath.family.core.activity.homebase.Hilt_HomeBaseConnectSuccessActivity;
import com.dallenia.safepath.family.core.activity.homebase.Hilt_HomeBaseConnectWifiActivity;
import com.dallenia.safepath.family.core.activity.homebase.Hilt_HomeBaseDeviceListActivity;
import com.dallenia.safepath.family.core.activity.homebase.Hilt_HomeBaseEnterWiFiPasswordActivity;
import com.dallenia.safepath.family.core.activity.homebase.Hilt_HomeBaseFindActivity;

/**
 * One context-available listener shared by several screens' bases: kind picks the base, whose
 * inject() runs once the screen has a context. Kinds below 24 belong to screens not in this tree.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Typed Object so one class can serve every base; the cast happens only when the context
     * arrives.
     */
    public final Object target;
    public final int kind;

    public ActivityContextListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // For example, kind 26 with a Hilt_HomeBaseConnectWifiActivity target calls that base's
        // inject().
        switch (kind) {
            case 24: ((Hilt_HomeBaseConnectRouterActivity) target).inject(); break;
            case 25: ((Hilt_HomeBaseConnectSuccessActivity) target).inject(); break;
            case 26: ((Hilt_HomeBaseConnectWifiActivity) target).inject(); break;
            case 27: ((Hilt_HomeBaseDeviceListActivity) target).inject(); break;
            case 28: ((Hilt_HomeBaseEnterWiFiPasswordActivity) target).inject(); break;
            case 29: ((Hilt_HomeBaseFindActivity) target).inject(); break;
            // Any kind outside 24 to 29 comes here.
            default: throw new IllegalStateException("no screen of kind " + kind);
        }
    }
}
