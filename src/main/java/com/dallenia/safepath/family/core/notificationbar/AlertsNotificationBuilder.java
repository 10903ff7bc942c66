/*
 * Sets a notification up as an alert: after the base constructor makes the channel and builder, it
 * raises the priority to high and marks the category as alarm, which the system may use to rank or
 * filter it.
 */
package com.dallenia.safepath.family.core.notificationbar;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

/** An alert: high priority, on the given channel. */
public class AlertsNotificationBuilder extends NotificationBuilder {
    public AlertsNotificationBuilder(Context context, NotificationBarChannel channel) {
        super(context, channel);
        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_ALARM);
    }
}
