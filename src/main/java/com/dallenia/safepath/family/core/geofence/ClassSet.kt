package com.dallenia.safepath.family.core.geofence

import android.app.NotificationManager
import android.content.Context

/** The system notification manager. */
fun getNotificationManager(context: Context): NotificationManager =
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
