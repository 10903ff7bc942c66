/*
 * Turns failed backend calls into ErrorType values and their user text. fromThrowable sorts a
 * failure by its class and hands Retrofit HTTP failures to fromResponse. fromResponse first looks
 * for an error name in the body through readError, then falls back to the status code. One shared
 * Gson instance parses every error body.
 */
package com.dallenia.safepath.family.core.retrofit.errors;

import android.content.Context;

import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.exception.RequestErrorException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** Maps failed backend calls (error answers and thrown failures) to the app's error types. */
public final class ErrorMapper {
    /**
     * Gson instances are thread-safe, so this single one serves all callers.
     */
    private static final Gson GSON = new Gson();

    private ErrorMapper() {
    }

    /** The error named in the answer's body when the app knows it, otherwise the one its status code tells. */
    public static ErrorType fromResponse(Response<?> response) {
        RequestError error = readError(response);
        // The match is exact and case-sensitive against the enum constant names. For example, a
        // 404 whose body names ACCOUNT_ALREADY_REGISTERED gives that type, not NOT_FOUND.
        if (error != null && error.getError() != null) {
            for (ErrorType type : ErrorType.values()) {
                if (type.name().equals(error.getError())) {
                    return type;
                }
            }
        }
        // Status fallback: 401 and 403 give UNAUTHORIZED, 404 gives NOT_FOUND, 500 and above give
        // SERVER_ERROR, and any other code, such as 400 or 409, gives UNKNOWN.
        switch (response.code()) {
            case 401:
            case 403:
                return ErrorType.UNAUTHORIZED;
            case 404:
                return ErrorType.NOT_FOUND;
            default:
                return response.code() >= 500 ? ErrorType.SERVER_ERROR : ErrorType.UNKNOWN;
        }
    }

    public static ErrorType fromThrowable(Throwable throwable) {
        // The checks run in this order, so the first class that matches decides the type.
        if (throwable instanceof RepositoryException) {
            return ((RepositoryException) throwable).getErrorType();
        }
        if (throwable instanceof HttpException) {
            return fromResponse(((HttpException) throwable).response());
        }
        if (throwable instanceof RequestErrorException) {
            RequestError error = ((RequestErrorException) throwable).getRequestError();
            for (ErrorType type : ErrorType.values()) {
                if (type.name().equals(error.getError())) {
                    return type;
                }
            }
            return ErrorType.UNKNOWN;
        }
        if (throwable instanceof IOException) {
            return ErrorType.NO_CONNECTION;
        }
        return ErrorType.UNKNOWN;
    }

    /** The error body as a RequestError; null when there is none or it is no such JSON. */
    public static RequestError readError(Response<?> response) {
        // A null response, or one with no error body, gives null instead of throwing.
        ResponseBody body = response == null ? null : response.errorBody();
        if (body == null) {
            return null;
        }
        try {
            return GSON.fromJson(body.string(), RequestError.class);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    /**
     * Resolves the type's string resource in the given context's locale.
     */
    public static String getErrorMessage(Context context, ErrorType errorType) {
        return context.getString(errorType.messageId);
    }
}
