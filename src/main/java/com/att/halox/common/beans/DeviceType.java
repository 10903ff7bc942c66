package com.att.halox.common.beans;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

/** The kind of device the platform runs on. */
public enum DeviceType {
    MOBILE, TABLET, OTHER;

    /** A phone (it has telephony) is MOBILE; a large screen without it is TABLET. */
    public static DeviceType getDeviceType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
            return MOBILE;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? TABLET : OTHER;
    }
}
