package androidx.compose.animation.core;

import com.dallenia.safepath.family.core.util.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/** App helper under a library package name: schedulers for a screen's calls, and a blocking wait for a job's. */
public final class o0 {
    private o0() {
    }

    /** Work on the io scheduler, results on the main thread. */
    public static <T> Single<T> b(Single<T> single, SchedulerProvider schedulerProvider) {
        return single.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread());
    }

    public static <T> Single<T> d(Single<T> single, SchedulerProvider schedulerProvider) {
        return b(single, schedulerProvider);
    }

    public static <T> Single<T> g(Single<T> single, SchedulerProvider schedulerProvider) {
        return b(single, schedulerProvider);
    }

    /** Waits for the completable; its error, or null when it completed. */
    public static Throwable i(Completable completable) {
        try {
            completable.blockingAwait();
            return null;
        } catch (RuntimeException e) {
            // blockingAwait wraps checked errors in a plain RuntimeException
            return e.getClass() == RuntimeException.class && e.getCause() != null ? e.getCause() : e;
        }
    }
}
