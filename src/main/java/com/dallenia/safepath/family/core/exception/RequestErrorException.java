/*
 * Wraps a RequestError as a checked exception and exposes it through its getter and in toString,
 * with no message or cause set.
 */
package com.dallenia.safepath.family.core.exception;

import androidx.annotation.NonNull;

import com.dallenia.safepath.family.core.retrofit.errors.RequestError;

public class RequestErrorException extends Exception {

    private RequestError requestError;

    public RequestErrorException(RequestError requestError) {
        this.requestError = requestError;
    }

    @NonNull
    @Override
    public final String toString() {
        return "RequestErrorException{" +
                "requestError=" + requestError +
                '}';
    }

    public final RequestError getRequestError() {
        return requestError;
    }
}
