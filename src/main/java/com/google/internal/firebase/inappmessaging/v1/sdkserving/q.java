package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import io.reactivex.rxjava3.core.Completable;

/**
 * App helper kept under this name by the build that the tree came from: runs a Completable on
 * the calling thread and gives its error, or null when it completed.
 */
public final class q {
    private q() {
    }

    public static Throwable J(Completable completable) {
        Throwable[] error = new Throwable[1];
        completable.blockingSubscribe(() -> { }, e -> error[0] = e);
        return error[0];
    }
}
