/*
 * Rx mapping function that checks a Retrofit response to a contact request and yields the contact
 * it carries.
 */
package com.dallenia.safepath.family.core.data.repository;

import com.dallenia.safepath.family.core.data.model.callandtext.UsageControlsContactIdentifier;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.rxjava3.functions.Function;
import retrofit2.Response;

/** The backend's answer to a contact request: its contact, or a RepositoryException when refused. */
public class ContactRepositoryAction implements Function<Response<UsageControlsContactIdentifier>, UsageControlsContactIdentifier> {
    public final ContactRepository repository;
    public final int kind;

    public ContactRepositoryAction(ContactRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public UsageControlsContactIdentifier apply(Response<UsageControlsContactIdentifier> response) throws RepositoryException {
        // Any status outside 2xx throws, which fails the Rx chain with an exception that carries
        // the response.
        if (!response.isSuccessful()) {
            throw new RepositoryException(response);
        }
        // For a 204 or 205 answer Retrofit gives no body, so this returns null.
        return response.body();
    }
}
