/*
 * Holds one message and the DefaultMessageService that stores it, so an Rx chain can run the save
 * as a later Action step; run simply passes the message to saveMessage and returns nothing.
 */
package com.dallenia.safepath.family.core.data.service;

import com.dallenia.safepath.family.core.data.model.Message;

import io.reactivex.rxjava3.functions.Action;

/** Saves one text, as the step after its conversation is trimmed. */
public final class SaveMessageAction implements Action {
    private final Message message;
    private final DefaultMessageService service;

    public SaveMessageAction(Message message, DefaultMessageService service) {
        this.message = message;
        this.service = service;
    }

    @Override
    public void run() {
        service.saveMessage(message);
    }
}
