package com.dallenia.safepath.family.device.admin

import android.app.AlarmManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.att.securefamilyplus.activities.ActivityComponent
import com.dallenia.safepath.family.device.admin.api.AdminPermissionsManagerHandler
import java.time.ZoneId

/**
 * The device-admin receiver that the manifest declares (the app's DeviceAdminReceiver string names
 * it). It hands the admin callbacks to the app's handler, and while it is enabled it locks the
 * device when today's screen time is used up or a bedtime or off-time runs, until that ends.
 * The handler's calls block on the backend, so they run off the main thread.
 */
class DeviceAdminReceiver : android.app.admin.DeviceAdminReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        handler().onReceive(this)
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context, intent: Intent) = inBackground {
        handler().onEnabled(context, handler().getOwnUdid())
        enforce(context)
    }

    override fun onDisabled(context: Context, intent: Intent) = inBackground { handler().onDisabled() }

    @Deprecated("still what DeviceAdminReceiver calls on every level")
    override fun onPasswordChanged(context: Context, intent: Intent) = handler().onPasswordChanged()

    override fun onDisableRequested(context: Context, intent: Intent): CharSequence =
        handler().getDeviceAdminDisableRequestPopupText()

    private fun inBackground(block: () -> Unit) {
        val pending = goAsync()
        Thread {
            try {
                block()
            } finally {
                pending?.finish()
            }
        }.start()
    }

    companion object {
        const val PREFS_LOCKED_UNTIL = "device_admin_locked_until"

        private fun handler(): AdminPermissionsManagerHandler =
            (com.bumptech.glide.d.j1() as ActivityComponent).adminPermissionsManagerHandlerProvider.get()

        /**
         * Locks the device until used-up screen time or a running bedtime or off-time ends, and
         * checks again then, or when the screen time left runs out.
         */
        fun enforce(context: Context) {
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            if (!dpm.isAdminActive(ComponentName(context, DeviceAdminReceiver::class.java))) return
            val handler = handler()
            val timeLeft = handler.getAlarmTime()
            val until = handler.getScreenTimeDate() ?: handler.getOffTimeBedTimeEnabled(true).first
            if (until != null) {
                dpm.lockNow()
                handler.getSharedPreferences().edit().putString(PREFS_LOCKED_UNTIL, until.toString()).apply()
            }
            val next = until?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
                ?: timeLeft?.let { System.currentTimeMillis() + it } ?: return
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, next,
                "device_admin", { Thread { enforce(context) }.start() }, null)
        }
    }
}
