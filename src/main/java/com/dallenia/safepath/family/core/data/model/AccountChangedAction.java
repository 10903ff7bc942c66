package com.dallenia.safepath.family.core.data.model;

/** What changed on the account. */
public enum AccountChangedAction {
    Update
}
