package com.att.securefamilyplus.activities.subscription;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * The app's merged Rx callbacks kept under this name, by kind. 26 (device admin): removing this
 * device's registration counts as done when the backend no longer knows the device (404).
 */
public final class SubscriptionFunctions implements Predicate<Throwable> {
    private final int kind;

    public SubscriptionFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Throwable error) {
        if (kind != 26) {
            throw new IllegalArgumentException("no callback " + kind);
        }
        return error instanceof RepositoryException && ((RepositoryException) error).getResponse() != null
                && ((RepositoryException) error).getResponse().code() == 404;
    }
}
