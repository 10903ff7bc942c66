package com.dallenia.safepath.family.core.retrofit.errors;

import com.dallenia.safepath.family.core.R;

/** What went wrong with a backend call, as the screens tell it to the user, each with its text. */
public enum ErrorType {
    NO_CONNECTION(R.string.error_no_connection),
    UNAUTHORIZED(R.string.error_unknown),
    NOT_FOUND(R.string.error_unknown),
    SERVER_ERROR(R.string.error_server),
    ACCOUNT_ALREADY_REGISTERED(R.string.error_unknown),
    INVALID_PHONE_NUMBER(R.string.error_unknown),
    LEGAL_DOCUMENTS_ACCEPTANCE(R.string.error_unknown),
    SUBSCRIPTION_FEATURE_NOT_ALLOWED(R.string.error_unknown),
    FCM_ERROR(R.string.error_unknown),
    UNKNOWN(R.string.error_unknown);

    public final int messageId;

    ErrorType(int messageId) {
        this.messageId = messageId;
    }
}
