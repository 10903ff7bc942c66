package com.att.astb.lib.ui;

/** Posted on EventBus when a sign-in request failed: the form shows the message. */
public class ErrorEventObject {
    private final String eventMessage;

    public ErrorEventObject(String eventMessage) {
        this.eventMessage = eventMessage;
    }

    public String getEventMessage() {
        return eventMessage;
    }
}
