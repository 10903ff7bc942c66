package com.dallenia.safepath.family.core.data.model.notification;

/** Data of a scheduled-alert push: the alert's text. */
public class ScheduledAlert {
    private String message;

    public String getMessage() {
        return message;
    }
}
