package com.dallenia.safepath.family.core.retrofit.factories;

import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.shared.exception.RequestErrorException;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper;
import com.dallenia.safepath.family.core.retrofit.errors.RequestError;

import retrofit2.HttpException;

/**
 * Turns a failed call into the app's error: an error answer whose body names the error becomes a
 * RequestErrorException (the shared name, which the purchase screens test for, over the core class),
 * any other failure a RepositoryException with its mapped type.
 */
public class ResponseMapper {

    public Throwable map(Throwable error) {
        if (error instanceof HttpException) {
            RequestError requestError = ErrorMapper.readError(((HttpException) error).response());
            if (requestError != null && requestError.getError() != null) {
                return new RequestErrorException(requestError);
            }
            return new RepositoryException(((HttpException) error).response());
        }
        return error instanceof RepositoryException ? error : new RepositoryException(error);
    }
}
