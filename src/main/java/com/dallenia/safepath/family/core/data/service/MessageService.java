package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Message;

import io.reactivex.rxjava3.core.Completable;

/** The wearables' texts kept on this device, by conversation. */
public interface MessageService {
    Completable trimConversation(int maxNumberOfMessages, String conversationId);

    void saveMessage(Message message);
}
