package com.dallenia.safepath.family.core.data.model.notification;

/**
 * A push notification from the backend: its type, the device it concerns, when it was created,
 * and its data, whose class depends on the type (NotificationHandlerFactory reads it as such).
 */
public class Notification<T> {
    private String type;
    private String udid;
    private Long createdAt;
    private T data;
    private String title;
    private String body;

    public Notification() {
    }

    /** The same notification, its data seen as T. */
    public Notification(Notification<? extends T> notification) {
        this.type = notification.type;
        this.udid = notification.udid;
        this.createdAt = notification.createdAt;
        this.data = notification.data;
        this.title = notification.title;
        this.body = notification.body;
    }

    public Notification(String type, String udid, Long createdAt, T data) {
        this.type = type;
        this.udid = udid;
        this.createdAt = createdAt;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getUdid() {
        return udid;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public T getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
