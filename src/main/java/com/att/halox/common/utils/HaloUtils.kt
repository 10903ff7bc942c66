/*
 * Helper functions for starting a SIM-based EAP token request and for choosing the next sign-in
 * screen. launchEapAkaTokenLogic stores its arguments in file-level variables, then tries an
 * installed plugin, then a broadcast to another app, and otherwise reports failure through
 * notifyFailure, which reads the stored listener. startAuthentication tries NATIVE_SSO, EAP_AUTH,
 * SNAP and ID_PWD in that order. Each attempt adds its method to f_2 before launching a screen, so
 * a later call to startAuthentication skips any method it has already tried.
 */
@file:JvmName("HaloUtils")

package com.att.halox.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.att.astb.lib.comm.util.handler.ShapeSecurity
import com.att.astb.lib.constants.AuthenticationMethod
import com.att.astb.lib.constants.HaloCSDKInvokerID
import com.att.astb.lib.ui.CTNSelectionActivity
import com.att.astb.lib.ui.DeviceAuthActivity
import com.att.astb.lib.ui.LoginActivity
import com.att.astb.lib.ui.LoginSavedSelectionActivity
import com.att.astb.lib.ui.SSOActivity
import com.att.astb.lib.util.ConsumerSdkConfig
import com.att.astb.lib.util.LogUtil
import com.att.astb.lib.util.VariableKeeper
import com.att.halox.common.SdkConfiguration
import com.att.halox.common.beans.EapAkaError
import com.att.halox.common.conf.EapAkaSIM
import com.att.halox.common.conf.ReleaseID
import com.att.halox.common.core.EapAkaTokenListener
import java.util.Arrays

private const val TAG = "HaloUtils"

/**
 * Looks up a string resource by name, built as stringPrefix followed by fileName, so prefix "eap_"
 * and name "title" look up "eap_title". An unknown name makes getIdentifier return 0, getString
 * then throws, and the caller gets an empty string.
 */
fun Context.getResourceString(fileName: String, stringPrefix: String): String {
    return try {
        getString(resources.getIdentifier(stringPrefix + fileName, "string", packageName))
    } catch (ex: java.lang.Exception) {
        ""
    }
}

/**
 * Listener for the current token request, replaced on each call to launchEapAkaTokenLogic;
 * notifyFailure does nothing while it is null.
 */
var listener: EapAkaTokenListener? = null

var environment: String = "PROD"

var clientId: String = ""

var clientKey: String = ""

/**
 * A value of 0 makes hasCarrierPrivileges2 use the default TelephonyManager rather than a
 * subscription-specific one.
 */
var subscriptionId: Int = 0


fun notifyFailure(msg: String) {
    listener?.onFailed(EapAkaError(msg))
}

fun launchEapAkaTokenLogic(
    context: Context?,
    listener: EapAkaTokenListener?,
    eapAkaSIM: EapAkaSIM?,
    clientId: String,
    clientKey: String,
    cls: Array<String>?,
    subscriptionId: Int
) {
    // All four conditions must hold before any state is stored, so a rejected call leaves the
    // earlier clientId, clientKey, environment and subscriptionId in place.
    if (SdkConfiguration.make_Release == ReleaseID.DROID_SMART_DEVICE
        && context != null
        && eapAkaSIM != null
        && listener != null
    ) {
        LogUtils.d(TAG, "in EapAkaTokenManager.LauchEapAkaTokenLogic")
        com.att.halox.common.utils.clientId = clientId
        com.att.halox.common.utils.clientKey = clientKey
        // Only SIM_LAB selects the staging environment; every other SIM value selects production.
        environment = if (eapAkaSIM == EapAkaSIM.SIM_LAB) "STAGE" else "PROD"
        com.att.halox.common.utils.listener = listener
        com.att.halox.common.utils.subscriptionId = subscriptionId

        val hasCarrierPrivilege = hasCarrierPrivileges2(subscriptionId, context)
        val isPackaged = PluginLifecycle.getInstance(context)
            .isPluginAvaiable("EapAkaHotPlugin")

        var hasMobileKeyService = false
        // A missing package makes getPackageInfo throw, which is swallowed and leaves the flag
        // false. When the package exists, its service list is joined into one string and searched
        // for the EAP service class name.
        try {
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
        // Another app is queried only when cls is given and does not already name this app's own
        // package; otherwise processId stays empty and the broadcast path is never taken.
        val processId = if (cls != null && !Arrays.toString(cls).contains(packageName)) {
            EapSdkRequestManager.queryInstalledPackagesForEAPReceiver(
                context,
                cls,
                packageName
            )
        } else {
            ""
        }

        // The plugin is preferred, but only when it is installed and either carrier privileges or
        // the external EAP service is present. The broadcast is the second choice, and failure is
        // reported only when neither applies.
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
        // When all three arguments are non-null, this branch was reached only because the release
        // is not DROID_SMART_DEVICE, which the message reports as "Could not invoke EAP".
        notifyFailure(
            if (context != null && listener != null && eapAkaSIM != null) "Could not invoke EAP"
            else "null arguments passed"
        )
    }
}

/**
 * Returns true either when the privileged phone state permission is granted, with no carrier check
 * made, or when the TelephonyManager reports carrier privileges. It returns false when that check
 * fails or anything throws.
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
        hasPrivileges = true
    } catch (e: java.lang.Exception) {
        LogUtils.e(TAG, e.message)
    }
    return hasPrivileges
}

//////////////////////////////////////////////////
// Device Auth
/////////////////////////////////////////////////
fun startAuthentication(context: Context, security: ShapeSecurity?) {
    val config: ConsumerSdkConfig = com.google.android.material.shape.e.c_2
    val authMethods = com.google.android.material.shape.e.e_2
    // NATIVE_SSO is marked as tried before the SSO screen opens, so if that screen calls back into
    // startAuthentication, the next method in the order is chosen.
    if (authMethods.contains(AuthenticationMethod.NATIVE_SSO)
        && !com.google.android.material.shape.e.f_2.contains(AuthenticationMethod.NATIVE_SSO)
    ) {
        com.google.android.material.shape.e.f_2.add(AuthenticationMethod.NATIVE_SSO)
        LogUtil.LogMe("Attempt SSO")
        SSOActivity.startFromAppContext(
            retrofit2.adapter.rxjava3.e(3, context, security), security
        )
    } else if (com.google.android.material.shape.e.e_2.contains(AuthenticationMethod.EAP_AUTH)
        && !com.google.android.material.shape.e.f_2.contains(AuthenticationMethod.EAP_AUTH)
    ) {
        promtForDeviceAuth(context, security)
    } else if (com.google.android.material.shape.e.e_2.contains(AuthenticationMethod.SNAP)
        && !com.google.android.material.shape.e.f_2.contains(AuthenticationMethod.SNAP)
    ) {
        promtForDeviceAuth(context, security)
    } else if (com.google.android.material.shape.e.e_2.contains(AuthenticationMethod.ID_PWD)
        && !com.google.android.material.shape.e.f_2.contains(AuthenticationMethod.ID_PWD)
    ) {
        attemptIdPwdAuthentication(config, context, security)
    } else {
        // Reached once every configured method has been tried, or when none of the four is
        // configured.
        com.google.android.gms.dynamite.e.a0(
            "3001",
            "The authentication failed and no other authentication methods are configured"
        )
    }
}

/**
 * Marks EAP_AUTH and SNAP as tried, then counts eligible SIMs from the result of r. With two or
 * more SIMs and EAP_AUTH configured, the user picks a number first; otherwise the device auth
 * screen opens when I() returns true.
 */
private fun promtForDeviceAuth(context: Context, security: ShapeSecurity?) {

    LogUtil.LogMe("com.att.astb.lib.authentication.fAttempt EAP/SNAP")
    com.google.android.material.shape.e.f_2.add(AuthenticationMethod.EAP_AUTH)
    com.google.android.material.shape.e.f_2.add(AuthenticationMethod.SNAP)
    val mobielSims = com.google.android.gms.common.wrappers.a.r(com.google.android.material.shape.e.b_2)
    LogUtil.LogMe("com.att.astb.lib.authentication.fEligible ExampleTel Sims for DeviceAuth count - " + mobielSims.size)
    if (mobielSims.size >= 2
        && com.google.android.material.shape.e.e_2.contains(AuthenticationMethod.EAP_AUTH)
    ) {
        CTNSelectionActivity.startFromAppContext(
            androidx.work.impl.model.c(6, context, security),
            security,
            "/virtual/nativeoverview"
        )
    } else if (com.google.android.gms.dynamite.e.I()) {
        DeviceAuthActivity.startFromAppContext(
            androidx.work.impl.model.e(6, context, security),
            false,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            security,
            "/virtual/nativeoverview"
        )
    } else {
        LogUtil.LogMe("ExampleTel SIM not detected - device auth will not be invoked")
        // This recursion ends because both device methods are now in f_2, so startAuthentication
        // moves on to ID_PWD or to the final error.
        startAuthentication(context, security)
    }
}

private fun attemptIdPwdAuthentication(c: ConsumerSdkConfig, context: Context, security: ShapeSecurity?) {
    com.google.android.material.shape.e.f_2.add(AuthenticationMethod.ID_PWD)
    LogUtil.LogMe("Show ID_PWD auth")

    // A registered user already exists in the SDK
    if (com.google.android.gms.dynamite.e.y0(VariableKeeper.currentClientID)
            .size > 0 && c.currentInvokerID == HaloCSDKInvokerID.MULTIPLE_ID_CLIENT) {
        LoginSavedSelectionActivity.startFromAppContext(
            null, false, security
        )
        return
    }

    val loginListener = coil.j()
    LogUtil.LogMe("com.att.astb.lib.authentication.gUserID password Auth Model")

    LoginActivity.startMe(
        context,
        loginListener,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        null,
        false,
        null,
        security
    )
}
