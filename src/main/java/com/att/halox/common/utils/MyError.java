/*
 * Holds one reported error's code, message and reply headers, set once in the constructor. Any of
 * them may be null: RequestCallback passes a null code and null headers when a reply is not JSON.
 * The map is stored as passed, not copied.
 */
package com.att.halox.common.utils;

import java.util.Map;

/** One error the platform reports: its code, message and the reply's headers. */
public class MyError {
    private final String errorCode;
    private final String errorMsg;
    private final Map<String, String> headers;

    public MyError(String errorCode, String errorMsg, Map<String, String> headers) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.headers = headers;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
