/*
 * RxJava Consumer for OverrideAboutActivity. Type 0 receives the Disposable of a starting
 * subscription and shows the progress dialog. Any other type receives a Throwable, logs it at
 * error level and shows an error dialog built from it by ErrorMapper.
 */
package com.att.securefamilyplus.activities;

import com.dallenia.safepath.family.core.fragment.ring.NullChecks;

import timber.log.Timber;

public final class OverrideAboutConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final OverrideAboutActivity activity;
    public final int type;

    public OverrideAboutConsumer(OverrideAboutActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                NullChecks.checkNotNullParameter((io.reactivex.rxjava3.disposables.Disposable) obj, "it");
                this.activity.showProgressDialog(true);
                return;
            default:
                // The cast fails with ClassCastException if a non-zero type is given anything but
                // a Throwable.
                Throwable th = (Throwable) obj;
                NullChecks.checkNotNullParameter(th, "it");
                Timber.Forest.e(th);
                this.activity.showErrorDialog(com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper.fromThrowable(th));
                return;
        }
    }
}
