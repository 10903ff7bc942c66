package com.dallenia.safepath.family.core.retrofit.errors;

/** What went wrong with a backend call, as the screens tell it to the user. */
public enum ErrorType {
    NO_CONNECTION,
    UNAUTHORIZED,
    NOT_FOUND,
    SERVER_ERROR,
    ACCOUNT_ALREADY_REGISTERED,
    INVALID_PHONE_NUMBER,
    LEGAL_DOCUMENTS_ACCEPTANCE,
    SUBSCRIPTION_FEATURE_NOT_ALLOWED,
    FCM_ERROR,
    UNKNOWN
}
