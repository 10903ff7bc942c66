package com.dallenia.safepath.family.shared.exception;

import com.dallenia.safepath.family.core.retrofit.errors.RequestError;
import com.dallenia.safepath.family.shared.retrofit.errors.ServerError;

/**
 * The app's failed backend request (core.exception.RequestErrorException, which ResponseMapper
 * makes), under the name the purchase screens test for: the server error it names.
 */
public class RequestErrorException extends com.dallenia.safepath.family.core.exception.RequestErrorException {

    public RequestErrorException(RequestError requestError) {
        super(requestError);
    }

    /** The error the answer names, when it is one of ServerError's; else null. */
    public final ServerError getServerError() {
        for (ServerError error : ServerError.values()) {
            if (error.name().equals(getRequestError().getError())) return error;
        }
        return null;
    }
}
