package com.dallenia.safepath.family.core.data.model.notification;

/** Whether the account gets push notifications of one type. */
public class PushNotificationSetting {
    private NotificationType type;
    private boolean enabled;

    public NotificationType getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
