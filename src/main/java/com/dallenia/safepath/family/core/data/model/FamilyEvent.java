package com.dallenia.safepath.family.core.data.model;

import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.util.Date;

/** One event of the family's timeline (arrival, alert, ...), with a payload whose type depends on the event type. */
public class FamilyEvent<T> {
    private Long id;
    private NotificationType type;
    private Date date;
    private String deviceId;
    private Long profileId;
    private String accountId;
    private boolean read;
    private T payload;

    public Long getId() {
        return id;
    }

    public NotificationType getType() {
        return type;
    }

    public Date getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Long getProfileId() {
        return profileId;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isRead() {
        return read;
    }

    public T getPayload() {
        return payload;
    }
}
