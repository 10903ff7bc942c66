package com.dallenia.safepath.family.core.data.model;

/** Which part of the browsing history to read. */
public enum InternetHistoryType {
    ALLOWED, BLOCKED
}
