/*
 * Wraps the account-data endpoint so that deleting the stored locations is a Completable that
 * fails only with RepositoryException.
 */
package com.dallenia.safepath.family.core.data.repository;

import com.dallenia.safepath.family.core.data.remote.AccountDataApi;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.rxjava3.core.Completable;

/** The data that the backend keeps for the account. */
public class AccountDataRepository {
    public final AccountDataApi api;

    public AccountDataRepository(AccountDataApi api) {
        this.api = api;
    }

    public Completable deleteAccountData() {
        // A status outside 2xx becomes a RepositoryException built from the response; any other
        // error, such as a network failure, is wrapped in one, while one already of that type
        // passes through so it is not wrapped twice.
        return api.deleteLocations()
                .flatMapCompletable(response -> response.isSuccessful()
                        ? Completable.complete()
                        : Completable.error(new RepositoryException(response)))
                .onErrorResumeNext(error -> Completable.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }
}
