package com.dallenia.safepath.family.core.event;

import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

/** A background job's failure: the flow it belongs to (action) and what went wrong. */
public class ServiceEventMessage {
    private final String action;
    private final ErrorType errorType;

    public ServiceEventMessage(String action, ErrorType errorType) {
        this.action = action;
        this.errorType = errorType;
    }

    public String getAction() {
        return action;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
