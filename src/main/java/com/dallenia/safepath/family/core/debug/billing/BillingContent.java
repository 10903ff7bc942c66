package com.dallenia.safepath.family.core.debug.billing;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/** The debug settings: whether the debug overrides (server URLs and the like) are switched on. */
public final class BillingContent {
    private BillingContent() {
    }

    public static boolean isDebugEnabled(Context context) {
        return context.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE)
                .getBoolean("PREFS_DEBUG_ENABLED", false);
    }

    // push: this line's number (the debug settings' mocked number when it is on, else the SIM's)
    @android.annotation.SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getCustomerMsisdn(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE);
        if (settings.getBoolean("PREFS_MOCKED_PHONE_NUMBER_ENABLED", false)) {
            return settings.getString("PREFS_MOCKED_PHONE_NUMBER", null);
        }
        try {
            return ((android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException e) {
            // no phone-number permission: the number is unknown
            return null;
        }
    }

    // device admin: this device's id at the backend
    public static String getDeviceId(Context context) {
        return ((com.att.securefamilyplus.activities.ActivityComponent) com.bumptech.glide.d.j1()).ownUdidProvider.get();
    }

    // login SDK: a form's inline error is read out by the screen reader as it appears
    public static void announceErrorMessage(Activity activity, TextView view, String message) {
        view.setContentDescription(message);
        view.announceForAccessibility(message);
    }

    // login SDK: a list's change (a removed saved user) is read out by the screen reader
    public static void announceMessage(Activity activity, android.view.View view, String message) {
        view.announceForAccessibility(message);
    }
}
