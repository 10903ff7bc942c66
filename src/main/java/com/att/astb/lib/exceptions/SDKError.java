package com.att.astb.lib.exceptions;

/** An error the SDK hands to its host: a code such as "600" or "201.9", a message and a name. */
public class SDKError {
    private final String errorCode;
    private final String errorMessage;
    private final String errorDescription;

    public SDKError(String errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public SDKError(String errorCode, String errorMessage, String errorDescription) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDescription = errorDescription;
    }

    /** Codes like 201.9 come as numbers from the server: kept without a trailing ".0". */
    public SDKError(double errorCode, String errorMessage, String errorDescription) {
        this(errorCode == Math.rint(errorCode) ? String.valueOf((long) errorCode) : String.valueOf(errorCode), errorMessage, errorDescription);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "SDKError{" + errorCode + ", " + errorMessage + ", " + errorDescription + "}";
    }
}
