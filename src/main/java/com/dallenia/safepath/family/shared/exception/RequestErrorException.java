package com.dallenia.safepath.family.shared.exception;

import com.dallenia.safepath.family.shared.retrofit.errors.ServerError;

/** A backend request that failed, with the server error it named (null if none). */
public class RequestErrorException extends Exception {
    private final ServerError serverError;

    public RequestErrorException(ServerError serverError) {
        this.serverError = serverError;
    }

    public final ServerError getServerError() {
        return serverError;
    }
}
