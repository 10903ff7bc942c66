/*
 * Holds the platform telephony service, fetched from the application context once, when the object
 * is first accessed.
 */
package com.att.securefamilyplus.helpers

import android.content.Context
import android.telephony.TelephonyManager
import com.dallenia.safepath.family.core.AppHolder

object TelephonyUtils {
    val telephonyManager: TelephonyManager =
        AppHolder.application.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
