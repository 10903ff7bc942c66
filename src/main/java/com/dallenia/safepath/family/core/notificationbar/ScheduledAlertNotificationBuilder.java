/*
 * Posts a scheduled alert on the alerts channel with the high-priority alarm setup of its parent.
 * It first applies the shared title and text, then falls back to the alert's own message.
 */
package com.dallenia.safepath.family.core.notificationbar;

import android.content.Context;

import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.data.model.notification.ScheduledAlert;
import com.dallenia.safepath.family.shared.notificationbar.NotificationBarChannel;

/** A scheduled location alert, its message as the text when the push has no body. */
public class ScheduledAlertNotificationBuilder extends AlertsNotificationBuilder {
    public ScheduledAlertNotificationBuilder(Context context) {
        super(context, NotificationBarChannel.ALERTS_CHANNEL);
    }

    @Override
    public void setNotification(Notification<?> notification) {
        super.setNotification(notification);
        Object data = notification.getData();
        // The message is used only when the push has no body; a body wins even when the data holds
        // a message, and data of another type leaves the text empty.
        if (notification.getBody() == null && data instanceof ScheduledAlert) {
            notificationCompatBuilder.setContentText(((ScheduledAlert) data).getMessage());
        }
    }
}
