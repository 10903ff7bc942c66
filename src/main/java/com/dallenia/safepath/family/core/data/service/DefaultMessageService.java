/*
 * Stores each conversation's messages as one JSON array under the preferences key prefs_messages_
 * followed by the conversation id. saveMessage loads that list, appends the message and writes the
 * list back. trimConversation shortens the list before a save so the count stays within the limit.
 * Writes use commit, so they finish before returning.
 */
package com.dallenia.safepath.family.core.data.service;

import android.content.SharedPreferences;

import com.dallenia.safepath.family.core.data.model.Message;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;

/** Keeps each conversation's texts, oldest first, as JSON in the preferences (as the repositories keep theirs). */
public class DefaultMessageService implements MessageService {
    /**
     * The TypeToken keeps the generic List<Message> type, so Gson builds Message objects rather
     * than plain maps.
     */
    private static final Type MESSAGES_TYPE = new TypeToken<List<Message>>() {
    }.getType();

    public final DeviceService deviceService;
    private final SharedPreferences preferences;
    private final Gson gson;

    public DefaultMessageService(SharedPreferences preferences, Gson gson, DeviceService deviceService) {
        this.preferences = preferences;
        this.gson = gson;
        this.deviceService = deviceService;
    }

    /** Drops the conversation's oldest texts, so that one more keeps it within the limit. */
    @Override
    public Completable trimConversation(int maxNumberOfMessages, String conversationId) {
        return Completable.fromAction(() -> {
            List<Message> messages = load(conversationId);
            // Leaves one slot for the next message. A limit of 5 keeps the newest 4; a limit of 0
            // or 1 keeps none, and a negative limit counts as 0.
            int keep = Math.max(maxNumberOfMessages - 1, 0);
            if (messages.size() > keep) {
                // Copies the tail before storing it. With 10 messages and keep 4, the copy holds
                // indices 6 to 9.
                store(conversationId, new ArrayList<>(messages.subList(messages.size() - keep, messages.size())));
            }
        });
    }

    @Override
    public void saveMessage(Message message) {
        // Runs synchronously on the caller's thread, whereas trimConversation does its work only
        // when its Completable is subscribed.
        List<Message> messages = load(message.getConversationId());
        messages.add(message);
        store(message.getConversationId(), messages);
    }

    private List<Message> load(String conversationId) {
        // A missing key gives null from Gson, and it becomes an empty mutable list so saveMessage
        // can append to it.
        List<Message> messages = gson.fromJson(preferences.getString("prefs_messages_" + conversationId, null), MESSAGES_TYPE);
        return messages == null ? new ArrayList<>() : messages;
    }

    private void store(String conversationId, List<Message> messages) {
        preferences.edit().putString("prefs_messages_" + conversationId, gson.toJson(messages)).commit();
    }
}
