package com.dallenia.safepath.family.core.services.foreground;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;

import com.dallenia.safepath.family.core.DrawableIds;
import com.dallenia.safepath.family.core.notificationbar.NotificationBuilder;

import timber.log.Timber;

/**
 * Runs in the foreground while a locate command from the family is served ("START" with
 * EXTRA_LOCATE_COMMAND). Finding and sending the location belongs to the location part, which is
 * not in the build yet: the service takes the command, shows its notification and ends.
 */
public class LocateForegroundService extends Service {
    static final int NOTIFICATION_ID = 7;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationBuilder builder = new NotificationBuilder(this);
        builder.notificationCompatBuilder.setSmallIcon(DrawableIds.ic_notification_service_on);
        ServiceCompat.startForeground(this, NOTIFICATION_ID, builder.notificationCompatBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        if (intent != null && "START".equals(intent.getAction())) {
            Timber.i("locate command received");
        }
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
