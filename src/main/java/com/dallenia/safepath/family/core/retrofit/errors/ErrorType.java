package com.dallenia.safepath.family.core.retrofit.errors;

import com.dallenia.safepath.family.core.R;

/** The kinds of failure the screens tell apart, each with its text. */
public enum ErrorType {
    NO_CONNECTION(R.string.error_no_connection),
    UNKNOWN(R.string.error_unknown);

    public final int messageId;

    ErrorType(int messageId) {
        this.messageId = messageId;
    }
}
