package com.dallenia.safepath.family.core.activity.homebase;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/** The app's merged Rx callbacks kept under this name, by kind. 6 (device admin): a failed screen-time command is logged. */
public final class HomeBaseFunctions implements Consumer<Throwable> {
    private final Object target;
    private final int kind;

    public HomeBaseFunctions(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        if (kind != 6) {
            throw new IllegalArgumentException("no callback " + kind + " for " + target);
        }
        Timber.e(error);
    }
}
