package com.att.securefamilyplus.workers;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.rxjava3.functions.Function;
import retrofit2.Response;

/**
 * The flavour's steps on backend answers as Rx functions, chosen by type: 28 fails an
 * unsuccessful answer with the app's repository error, 18 and 29 take the answer's body.
 */
public final class WorkerFunction implements Function<Object, Object> {
    private final int type;

    public WorkerFunction(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object value) throws Throwable {
        Response<?> response = (Response<?>) value;
        switch (type) {
            case 28:
                if (!response.isSuccessful()) {
                    throw new RepositoryException(response);
                }
                return response;
            case 18: // profile details: a calls-and-texts answer
            case 29:
                return response.body();
            default:
                throw new IllegalArgumentException("no worker step " + type);
        }
    }
}
