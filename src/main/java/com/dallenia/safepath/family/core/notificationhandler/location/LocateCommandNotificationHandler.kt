/*
 * Starts the locate foreground service when a locate command arrives by push, but only when the
 * location permissions allow it. It reads the LocateCommand payload and returns early if it is
 * null. It then checks the foreground location grant from the permission manager and, on API level
 * UPSIDE_DOWN_CAKE and above, the FOREGROUND_SERVICE_LOCATION permission. Finally it hands an
 * intent carrying the command to ForegroundServiceStarter.
 */
package com.dallenia.safepath.family.core.notificationhandler.location

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.att.securefamilyplus.activities.ActivityComponent
import com.bumptech.glide.d
import com.dallenia.safepath.family.core.data.model.command.LocateCommand
import com.dallenia.safepath.family.core.data.model.notification.Notification
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler
import com.dallenia.safepath.family.core.services.foreground.ForegroundServiceStarter
import com.dallenia.safepath.family.core.services.foreground.LocateForegroundService
import timber.log.Timber

class LocateCommandNotificationHandler(
    context: Context,
    notification: Notification<*>
) : BaseNotificationHandler(context, notification) {

    override fun handle() {
        super.handle()
        val locateCommand = Notification(notification).data as LocateCommand? ?: return

        val permissionsManager = (d.j1() as ActivityComponent).permissionManager()
        val isForegroundLocationGranted = permissionsManager.locationPermission.isForegroundLocationGranted
        // Below UPSIDE_DOWN_CAKE this check counts as passed; comparing with 0 matches
        // PackageManager.PERMISSION_GRANTED.
        val isForegroundLocationPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ContextCompat.checkSelfPermission(permissionsManager.context, "android.permission.FOREGROUND_SERVICE_LOCATION") == 0 else true

        // If either check fails, the command is dropped without any log.
        if (isForegroundLocationGranted && isForegroundLocationPermissionGranted) {
            Timber.d("start")
            val bundle = Bundle()
            // The command goes into a Bundle under EXTRA_LOCATE_COMMAND, and that bundle is put on
            // the intent under the same key, so a reader must take the bundle out first.
            bundle.putParcelable("EXTRA_LOCATE_COMMAND", locateCommand)
            val intent = Intent(context, LocateForegroundService::class.java)
            intent.action = "START"
            intent.putExtra("EXTRA_LOCATE_COMMAND", bundle)
            ForegroundServiceStarter.startService(context, intent)
        }
    }
}
