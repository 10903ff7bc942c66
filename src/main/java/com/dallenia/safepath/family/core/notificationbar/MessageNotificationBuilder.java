package com.dallenia.safepath.family.core.notificationbar;

import android.content.Context;

import com.dallenia.safepath.family.core.data.model.Message;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.shared.data.model.core.device.Device;

/** A text from a wearable: the sender's device name as the title, the text when the push has no body. */
public class MessageNotificationBuilder extends NotificationBuilder {
    public MessageNotificationBuilder(Context context) {
        super(context);
    }

    @Override
    public void setNotification(Notification<?> notification) {
        super.setNotification(notification);
        if (notification.getBody() == null && notification.getData() instanceof Message) {
            notificationCompatBuilder.setContentText(((Message) notification.getData()).getText());
        }
    }

    public void setDevice(Device device) {
        notificationCompatBuilder.setContentTitle(device.getName());
    }
}
