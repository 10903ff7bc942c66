package com.google.android.gms.common.wrappers;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.hadoopz.OpenCarrierDetector.Carrier;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.MyConveyor.core.TaskQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * App code under a library package name: the auth platform's task queue entry and the list of
 * the device's SIMs on the brand carrier, which gates SIM (EAP/SNAP) sign-in.
 */
public final class a {
    private a() {
    }

    /** Runs the task on the platform's task queue. */
    public static void b0(Task task) {
        TaskQueue.enqueue(task);
    }

    /** The active subscriptions whose MCC+MNC is the brand carrier's; empty without phone-state access. */
    public static ArrayList<SubscriptionInfo> r(Context context) {
        ArrayList<SubscriptionInfo> sims = new ArrayList<>();
        if (context == null) return sims;
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> active = sm == null ? null : sm.getActiveSubscriptionInfoList();
            if (active == null) return sims;
            for (SubscriptionInfo info : active) {
                String mccMnc = info.getMccString() + info.getMncString();
                if (Carrier.US_ATT.equals(new com.google.firebase.inappmessaging.internal.b(5).f(mccMnc))) {
                    sims.add(info);
                }
            }
        } catch (SecurityException e) {
            // no READ_PHONE_STATE: no SIM can be checked
        }
        return sims;
    }
}
