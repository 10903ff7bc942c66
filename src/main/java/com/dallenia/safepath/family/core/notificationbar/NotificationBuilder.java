/*
 * Wraps a NotificationCompat.Builder bound to one channel, creating that channel first when the
 * system lacks it. Callers fill it through setNotification, the subclasses' setters or the builder
 * itself, then call post, which shows it under tag and id. A later post with the same tag and id
 * replaces the shown notification.
 */
package com.dallenia.safepath.family.core.notificationbar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dallenia.safepath.family.core.DrawableIds;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

/** Builds one notification-bar notification on a channel and posts it under its tag and id. */
public class NotificationBuilder {
    protected final Context context;
    public final NotificationCompat.Builder notificationCompatBuilder;
    public String tag;
    /**
     * Every notification keeps id 1 unless a caller changes it, so the tag alone tells them apart.
     */
    public int id = 1;

    public NotificationBuilder(Context context) {
        this(context, NotificationBarChannel.GENERAL_CHANNEL);
    }

    public NotificationBuilder(Context context, NotificationBarChannel channel) {
        this.context = context;
        NotificationManager manager = ClassSetKt.getNotificationManager(context);
        // Only a missing channel is created, at default importance; an existing one is left
        // unchanged.
        if (manager.getNotificationChannel(channel.id) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel.id, channel.title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        this.notificationCompatBuilder = new NotificationCompat.Builder(context, channel.id)
                .setSmallIcon(DrawableIds.ic_notification_service_on)
                .setAutoCancel(true);
    }

    /** Title and text from the push; the tag is its type, so a newer one of a type replaces the older. */
    public void setNotification(Notification<?> notification) {
        tag = notification.getType();
        notificationCompatBuilder.setContentTitle(notification.getTitle());
        // A null body leaves the text empty; subclasses fill it from the data after calling this.
        notificationCompatBuilder.setContentText(notification.getBody());
        notificationCompatBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()));
    }

    public void post() {
        // A null tag, from post before setNotification, is accepted, and the notification is then
        // keyed by the id alone.
        NotificationManagerCompat.from(context).notify(tag, id, notificationCompatBuilder.build());
    }
}
