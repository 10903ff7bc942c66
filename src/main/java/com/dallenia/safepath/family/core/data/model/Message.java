package com.dallenia.safepath.family.core.data.model;

import android.text.TextUtils;

/** A text from a family member's wearable, as the Message push carries it and the app keeps it. */
public class Message {
    private String from;
    private String text;
    private String conversationId;

    /** The conversation of this line with the sender; empty when either number is unknown. */
    public static String buildConversationId(String msisdn, String from) {
        return TextUtils.isEmpty(msisdn) || TextUtils.isEmpty(from) ? "" : msisdn + ":" + from;
    }

    public String getFrom() {
        return from;
    }

    public String getText() {
        return text;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public String toString() {
        return "Message{from=" + from + ", conversationId=" + conversationId + "}";
    }
}
