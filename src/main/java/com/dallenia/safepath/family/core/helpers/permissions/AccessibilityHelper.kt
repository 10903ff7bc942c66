package com.dallenia.safepath.family.core.helpers.permissions

import android.content.Context
import android.provider.Settings

/** Whether the app's accessibility service is switched on in the system settings. */
class AccessibilityHelper {
    fun isServiceEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
        return enabled.split(':').any { it.substringBefore('/') == context.packageName }
    }
}
