package com.att.halox.common.utils;

import android.app.Activity;

import com.att.halox.common.core.BiometricResponseListener;

/** A biometric check for one screen, answering to its listener. */
public final class BiometricUtility {
    public final Activity activity;
    public final BiometricResponseListener listener;

    public BiometricUtility(Activity activity, BiometricResponseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
