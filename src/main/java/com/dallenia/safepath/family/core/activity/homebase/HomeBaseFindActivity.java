/*
 * Starts a timer on creation and, while started, listens on the event bus for a HOME_BASE_ONLINE
 * change. If the change arrives first, the timer is disposed, the find is logged, and the
 * connected screen replaces this one. If the timer fires first, an error dialog appears, and
 * closing it swaps this screen for the offline one. The timer's disposable is the shared state:
 * its disposed flag tells the event handler whether the race is still open.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.events.DataChangedEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Waits for the plugged-in home base to come online (the server's HOME_BASE_ONLINE change). If it
 * does not within the timeout, an error dialog leads to the offline screen.
 */
public class HomeBaseFindActivity extends Hilt_HomeBaseFindActivity {
    /**
     * Counted from onCreate, so a recreated screen starts a fresh, full sixty-second wait.
     */
    static final long FIND_TIMEOUT_SECONDS = 60;

    public SchedulerProvider schedulerProvider;
    public AnalyticsTracker analytics;
    public EventBus eventBus;
    private Disposable timeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null listener the primary button is hidden and its text id 0 is never read, so
        // the user can only wait.
        HomeBaseScreens.showStep(this, R.string.home_base_find_title, R.string.home_base_find_message, 0, null);
        timeout = Completable.timer(FIND_TIMEOUT_SECONDS, TimeUnit.SECONDS, schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                // ActivityDismissListener(this, 8) calls onDismissed once that listener builds
                .subscribe(() -> showErrorDialog(getString(R.string.home_base_not_found), dialog -> onDismissed(this, dialog)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops a timer that has not fired yet, so no dialog is shown for a destroyed screen.
        timeout.dispose();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataChangedEvent event) {
        // After the timer completes, its subscription also reports disposed, so an online event
        // that arrives once the dialog is up is ignored. The same check stops a duplicate event
        // from opening the connected screen twice.
        if ("HOME_BASE_ONLINE".equals(event.reason) && !timeout.isDisposed()) {
            timeout.dispose();
            analytics.trackEvent("HomeBaseFound");
            startActivity(new Intent(this, HomeBaseConnectSuccessActivity.class));
            finish();
        }
    }

    /** The not-found dialog was closed: the home base is offline. */
    public static void onDismissed(HomeBaseFindActivity activity, DialogInterface dialog) {
        activity.startActivity(new Intent(activity, HomeBaseOfflineActivity.class));
        // Finishing removes the find screen, so Back from the offline screen does not return to a
        // timer that has already fired.
        activity.finish();
    }
}
