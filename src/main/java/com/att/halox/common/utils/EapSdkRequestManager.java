package com.att.halox.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Asks another app on the device that carries this platform (one of the packages the host names)
 * to run the EAP-AKA sign-in, when this app cannot.
 */
public final class EapSdkRequestManager {
    static final String ACTION = "com.att.halox.common.DefaultBroadCastReceiver";

    private EapSdkRequestManager() {
    }

    /** The first of packages (other than this app) whose platform receiver is installed, or "". */
    public static String queryInstalledPackagesForEAPReceiver(Context context, String[] packages, String ownPackage) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : packages) {
            if (pkg == null || pkg.equals(ownPackage)) continue;
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(ACTION).setPackage(pkg), 0);
            if (receivers != null && !receivers.isEmpty()) return pkg;
        }
        return "";
    }

    public static void sendBroadcastRequestToOtherSdkInstance(Context context, String packageName, String environment, int subscriptionId) {
        Intent intent = new Intent(ACTION).setPackage(packageName);
        intent.putExtra("LOGIC_ACTION", "EAP_AKA_TOKEN");
        intent.putExtra("REQUESTER_PKGNAME", context.getPackageName());
        intent.putExtra("ENVIRONMENT", environment);
        intent.putExtra("SUBSCRIPTION_ID", subscriptionId);
        context.sendBroadcast(intent, "com.att.csoiam.mobilekey.permission.ICCA");
    }
}
