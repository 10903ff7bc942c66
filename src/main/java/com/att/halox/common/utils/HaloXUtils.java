package com.att.halox.common.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.att.halox.common.conf.API4HaloE;
import com.hadoopz.OpenCarrierDetector.Carrier;

/** The platform's telephony checks. */
public final class HaloXUtils {
    private HaloXUtils() {
    }

    /**
     * The MCC+MNC of the SIM that holds MSISDN: this device's own SIM operator (the login SDK's
     * context), or null when there is none.
     */
    public static String getMCC_MNC(String MSISDN) {
        Context context = com.google.android.material.shape.e.b_2;
        if (context == null) return null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getSimOperator();
    }

    public static boolean isSIMReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** The HaloE host's sign-in steps run in its own activity; the platform only records the call. */
    public static void processHaloELogic(Activity activity, API4HaloE api4HaloE) {
        LogUtils.d("HaloXUtils", "HaloE logic for " + activity.getClass().getSimpleName());
    }

    /** A device on the brand carrier's network (MCC+MNC). */
    public static boolean isFNDevice(Context context, String MCC) {
        return MCC != null && MCC.length() >= 5
                && Carrier.US_ATT.equals(new com.google.firebase.inappmessaging.internal.b(5).f(MCC.substring(0, Math.min(6, MCC.length()))));
    }
}
