/*
 * Keeps the account as one JSON string under the preferences key prefs_account, and fetches it
 * from the account API when that key holds nothing. get reads that entry first and runs refresh
 * only when nothing is stored, then reads it again. deactivateAccount removes the entry once the
 * backend accepts. API failures come out as RepositoryException.
 */
package com.dallenia.safepath.family.core.data.service;

import android.content.SharedPreferences;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.remote.AccountApi;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

public class DefaultAccountService implements AccountService {
    public final AccountApi api;
    public final SharedPreferences preferences;
    public final Gson gson;

    public DefaultAccountService(AccountApi api, SharedPreferences preferences, Gson gson) {
        this.api = api;
        this.preferences = preferences;
        this.gson = gson;
    }

    @Override
    public Single<Account> get() {
        // switchIfEmpty defers the backend call, so a stored account means the API is never hit.
        // If refresh stores nothing readable, toSingle fails with NoSuchElementException.
        return stored().switchIfEmpty(refresh().andThen(stored().toSingle()));
    }

    @Override
    public Completable refresh() {
        // apply writes to disk later, but the in-memory SharedPreferences changes at once, so the
        // stored() read in get sees the new account.
        return api.get()
                .flatMapCompletable(account -> Completable.fromAction(() ->
                        preferences.edit().putString("prefs_account", gson.toJson(account)).apply()))
                .onErrorResumeNext(error -> Completable.error(new RepositoryException(error)));
    }

    @Override
    public Completable deactivateAccount() {
        // Only a successful response clears the stored account. The final mapping passes an
        // existing RepositoryException through unchanged, so the response it carries is not
        // wrapped twice.
        return api.deactivate()
                .flatMapCompletable(response -> response.isSuccessful()
                        ? Completable.fromAction(() -> preferences.edit().remove("prefs_account").apply())
                        : Completable.error(new RepositoryException(response)))
                .onErrorResumeNext(error -> Completable.error(error instanceof RepositoryException ? error : new RepositoryException(error)));
    }

    // invite: the kept account, without asking the backend; null when none is kept
    public Account current() {
        // Blocks the caller's thread. blockingGet returns null when the Maybe is empty.
        return stored().blockingGet();
    }

    private Maybe<Account> stored() {
        // Maybe.fromCallable completes empty when the callable returns null, and Gson returns null
        // for a missing key's null input.
        return Maybe.fromCallable(() -> gson.fromJson(preferences.getString("prefs_account", null), Account.class));
    }
}
