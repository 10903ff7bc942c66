/*
 * Carries a data-layer failure as an ErrorType. The type is either derived by ErrorMapper from an
 * HTTP response or a thrown error, or given directly by the caller. Only the response constructor
 * keeps a response. Equality and hashing use just the response and the error type, so two
 * exceptions with different causes, the same type and no response compare equal.
 */
package com.dallenia.safepath.family.core.exception;

import androidx.annotation.NonNull;

import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

import java.util.Objects;

import retrofit2.Response;

public class RepositoryException extends Exception {

    private Response<?> response;
    private ErrorType errorType;

    /**
     * This constructor is for when the error kind is known without a response, and both the
     * response and the cause stay null.
     */
    public RepositoryException(ErrorType errorType) {
        this.errorType = errorType;
    }

    public RepositoryException(Response<?> response) {
        this.response = response;
        this.errorType = ErrorMapper.fromResponse(response);
    }

    /**
     * The cause is kept through super so stack traces show it, and the response stays null.
     */
    public RepositoryException(Throwable exception) {
        super(exception);
        this.errorType = ErrorMapper.fromThrowable(exception);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        RepositoryException that = (RepositoryException) object;
        return Objects.equals(response, that.response) && errorType == that.errorType;
    }

    @NonNull
    @Override
    public final String toString() {
        return "RepositoryException{" +
                "response=" + response +
                ", errorType=" + errorType +
                "} " + super.toString();
    }

    @Override
    public final int hashCode() {
        return Objects.hash(response, errorType);
    }

    public final Response<?> getResponse() {
        return response;
    }

    public final ErrorType getErrorType() {
        return errorType;
    }
}
