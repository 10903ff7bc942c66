package com.dallenia.safepath.family.device.admin.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import org.greenrobot.eventbus.EventBus
import java.time.LocalDateTime
import java.time.ZoneId

/** What the device-admin receiver asks of the app: its texts, the rules it enforces, and its answers to the admin callbacks. */
interface AdminPermissionsManagerHandler {
    /** Milliseconds until today's screen time runs out; null when there is no limit or it is used up. */
    fun getAlarmTime(): Long?

    fun getAppName(): String

    fun getClassName(): String

    fun getDeviceAdminDescription(): String

    fun getDeviceAdminDisableRequestPopupText(): String

    fun getEventBus(): EventBus

    /** The end of the bedtime or off-time (current, or else next), and whether it is an off-time. */
    fun getOffTimeBedTimeEnabled(isCurrent: Boolean): Pair<LocalDateTime?, Boolean>

    fun getOnboardingCompleted(): Boolean

    fun getOwnUdid(): String

    /** When the used-up screen time allows use again; null while time is left. */
    fun getScreenTimeDate(): LocalDateTime?

    fun getSharedPreferences(): SharedPreferences

    fun getZoneId(): ZoneId

    fun isAccessibilitySetupCompleted(): Boolean

    fun isDebugEnabled(): Boolean

    fun onAnalyticsEvent(analyticsEvent: String, withParams: Boolean)

    fun onDisabled()

    fun onEnabled(context: Context, ownUdid: String)

    fun onPasswordChanged()

    fun onReceive(broadcastReceiver: BroadcastReceiver)

    fun sendScreenTimeReachedCommand()

    fun updateDevice(context: Context)
}
