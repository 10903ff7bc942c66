package com.dallenia.safepath.family.core.managers;

/** The conversation open on screen, whose texts need no notification; null when none is. */
public class MessageNotificationManager {
    public String activeConversationId;
}
