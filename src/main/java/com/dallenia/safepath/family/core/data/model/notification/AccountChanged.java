/*
 * Read-only wrapper around the push's action; nothing here assigns it, so a new instance reports
 * null.
 */
package com.dallenia.safepath.family.core.data.model.notification;

import com.dallenia.safepath.family.core.data.model.AccountChangedAction;

/** Data of an account-changed push. */
public class AccountChanged {
    private AccountChangedAction action;

    public AccountChangedAction getAction() {
        return action;
    }
}
