package com.dallenia.safepath.family.core.retrofit.errors;

import androidx.annotation.NonNull;

/** The body of a backend error answer: the error's name and a message. */
public class RequestError {
    private String error;
    private String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public String toString() {
        return "RequestError{error=" + error + ", message=" + message + '}';
    }
}
