/*
 * Runs one of eight home-base screen bases' inject() once its screen gets a context. The screen
 * passes itself as target, along with a kind number. onContextAvailable casts target to the class
 * that number selects and calls inject() on it. Both fields are fixed at construction and are read
 * only in that switch.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * The context-available listener of the home-base screens' bases: kind picks the base, whose
 * inject() runs once the screen has a context.
 */
final class ContextAvailableListener implements OnContextAvailableListener {
    final Object target;
    /**
     * Must be 0 to 7 and must match the class of target. For example, kind 3 casts to
     * Hilt_HomeBaseOfflineActivity, and a target of another class throws ClassCastException.
     */
    final int kind;

    ContextAvailableListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 0: ((Hilt_HomeBaseFindRouterActivity) target).inject(); break;
            case 1: ((Hilt_HomeBaseIntroductionActivity) target).inject(); break;
            case 2: ((Hilt_HomeBaseNewDeviceWarningActivity) target).inject(); break;
            case 3: ((Hilt_HomeBaseOfflineActivity) target).inject(); break;
            case 4: ((Hilt_HomeBaseOnboardingBaseCompleteActivity) target).inject(); break;
            case 5: ((Hilt_HomeBasePairWiFiBackupActivity) target).inject(); break;
            case 6: ((Hilt_HomeBasePairWifiSuccessActivity) target).inject(); break;
            case 7: ((Hilt_HomeBaseReconnectToWiFiActivity) target).inject(); break;
            default: throw new IllegalStateException("no screen of kind " + kind);
        }
    }
}
