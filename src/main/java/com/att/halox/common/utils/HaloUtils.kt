@file:JvmName("HaloUtils")

package com.att.halox.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.att.halox.common.SdkConfiguration
import com.att.halox.common.beans.EapAkaError
import com.att.halox.common.conf.EapAkaSIM
import com.att.halox.common.conf.ReleaseID
import com.att.halox.common.core.EapAkaTokenListener
import java.util.Arrays

private const val TAG = "HaloUtils"

/**
 * Looks up the string resource named stringPrefix + fileName in this package. Example: prefix
 * "title_" and fileName "home" look up title_home. A missing name gives identifier 0, for which
 * getString throws; that and any other exception give "".
 */
fun Context.getResourceString(fileName: String, stringPrefix: String): String {
    return try {
        getString(resources.getIdentifier(stringPrefix + fileName, "string", packageName))
    } catch (ex: java.lang.Exception) {
        ""
    }
}

/**
 * Shared state written by launchEapAkaTokenLogic and read by notifyFailure. Each launch overwrites
 * the values of the previous one.
 */
var listener: EapAkaTokenListener? = null

var environment: String = "PROD"

var clientId: String = ""

var clientKey: String = ""

var subscriptionId: Int = 0


/**
 * Does nothing while no listener has been stored.
 */
fun notifyFailure(msg: String) {
    listener?.onFailed(EapAkaError(msg))
}

/**
 * Stores this call's settings in the file-level variables, then picks one path: the
 * EapAkaHotPlugin plugin, a broadcast to another SDK instance, or a failure report. Failures go
 * through notifyFailure, which reads the stored listener.
 */
fun launchEapAkaTokenLogic(
    context: Context?,
    listener: EapAkaTokenListener?,
    eapAkaSIM: EapAkaSIM?,
    clientId: String,
    clientKey: String,
    cls: Array<String>?,
    subscriptionId: Int
) {
    if (SdkConfiguration.make_Release == ReleaseID.DROID_SMART_DEVICE
        && context != null
        && eapAkaSIM != null
        && listener != null
    ) {
        LogUtils.d(TAG, "in EapAkaTokenManager.LauchEapAkaTokenLogic")
        // The qualified names are needed because the parameters shadow the file-level properties.
        // These must be set before any path below, since notifyFailure reads the stored listener.
        com.att.halox.common.utils.clientId = clientId
        com.att.halox.common.utils.clientKey = clientKey
        // Only SIM_LAB selects STAGE; any other EapAkaSIM value means PROD.
        environment = if (eapAkaSIM == EapAkaSIM.SIM_LAB) "STAGE" else "PROD"
        com.att.halox.common.utils.listener = listener
        com.att.halox.common.utils.subscriptionId = subscriptionId

        val hasCarrierPrivilege = hasCarrierPrivileges2(subscriptionId, context)
        val isPackaged = PluginLifecycle.getInstance(context)
            .isPluginAvaiable("EapAkaHotPlugin")

        var hasMobileKeyService = false
        try {
            // Any exception, such as the package not being installed, leaves this false. The match
            // is a substring check on the printed services array, which prints as "null" when
            // there is none.
            hasMobileKeyService =
                Arrays.toString(
                    context.packageManager.getPackageInfo(
                        "com.att.csoiam.mobilekey",
                        PackageManager.GET_SERVICES
                    ).services
                ).contains("com.att.csoiam.mobilekey.EapService.MyEapService")
        } catch (e: java.lang.Exception) {
        }
        val packageName = context.packageName
        // A lookup happens only when cls is given and its printed form does not contain this app's
        // package name. An empty result means there is no other instance to ask.
        val processId = if (cls != null && !Arrays.toString(cls).contains(packageName)) {
            EapSdkRequestManager.queryInstalledPackagesForEAPReceiver(
                context,
                cls,
                packageName
            )
        } else {
            ""
        }

        // The plugin is preferred. It is used only if it is present and either carrier privileges
        // or the mobile key service are available.
        if (isPackaged && (hasCarrierPrivilege || hasMobileKeyService)) {
            val callback = EapPluginCallback(context, 0)
            PluginLifecycle.getInstance(context).invokePlugin(
                context,
                "EapAkaHotPlugin",
                environment,
                callback
            )
        } else {
            when {
                TextUtils.isEmpty(processId).not() -> {
                    EapSdkRequestManager.sendBroadcastRequestToOtherSdkInstance(
                        context,
                        processId,
                        environment,
                        com.att.halox.common.utils.subscriptionId
                    )
                }
                else -> {
                    notifyFailure("No options available for performing EAP")
                }
            }
        }
    } else {
        // Reached when the release is not DROID_SMART_DEVICE or an argument is null. The failure
        // goes to this call's listener (none when it is null).
        com.att.halox.common.utils.listener = listener
        notifyFailure(
            if (context != null && listener != null && eapAkaSIM != null) "Could not invoke EAP"
            else "null arguments passed"
        )
    }
}

/**
 * Returns true if the app holds READ_PRIVILEGED_PHONE_STATE, or else if the TelephonyManager
 * reports carrier privileges. Any exception is logged and gives false.
 */
fun hasCarrierPrivileges2(subscriptionId: Int, context: Context): Boolean {
    var hasPrivileges = false
    try {
        // Without the privileged phone state permission, carrier privileges are required
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_PRIVILEGED_PHONE_STATE"
            ) != 0
        ) {
            val systemService = context.getSystemService("phone") as TelephonyManager
            // A subscriptionId of 0 uses the default TelephonyManager; any other id gets one
            // scoped to that subscription.
            val telephonyManager = if (subscriptionId != 0) {
                systemService.createForSubscriptionId(subscriptionId)
            } else {
                systemService
            }
            if (!telephonyManager.hasCarrierPrivileges()) {
                LogUtils.d(TAG, "hasCarrierPrivileges is false")
                return hasPrivileges
            }
            LogUtils.d(TAG, "hasCarrierPrivileges is true")
        }
        // Reached both when the permission is held and when carrier privileges were confirmed.
        hasPrivileges = true
    } catch (e: java.lang.Exception) {
        LogUtils.e(TAG, e.message)
    }
    return hasPrivileges
}
