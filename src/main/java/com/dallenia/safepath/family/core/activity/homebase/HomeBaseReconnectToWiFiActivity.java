/*
 * Reuses the Wi-Fi password layout to send an offline home base the network details again. A tap
 * claims the in-progress flag, logs the attempt and asks the shared view model to join, on the IO
 * scheduler with results on the main thread. Success runs onActionRun, which frees the flag, shows
 * a toast and finishes back to the offline screen. Failure shows an error dialog whose text
 * depends on whether the password was wrong.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.att.securefamilyplus.activities.ActivityCallbackAction;
import com.att.securefamilyplus.activities.ActivityDismissListener;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** Gives an offline home base the Wi-Fi again; one attempt at a time. */
public class HomeBaseReconnectToWiFiActivity extends Hilt_HomeBaseReconnectToWiFiActivity {
    public SchedulerProvider schedulerProvider;
    public AnalyticsTracker analytics;
    /**
     * Set by a tap and cleared on success, so taps while a join is pending do nothing.
     * compareAndSet performs the check and the claim as one step.
     */
    public final AtomicBoolean isProvisioningInProgress = new AtomicBoolean(false);
    private HomeBaseEnterWiFiPasswordViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_base_wifi_password);
        ((TextView) findViewById(R.id.home_base_title)).setText(R.string.home_base_reconnect_title);
        viewModel = HomeBaseScreens.wifiPasswordViewModel(this);
        findViewById(R.id.home_base_connect_button).setOnClickListener(v -> provision());
    }

    private void provision() {
        // A second tap during a pending join fails the compare and returns without logging or
        // starting another join.
        if (!isProvisioningInProgress.compareAndSet(false, true)) {
            return;
        }
        analytics.trackEvent("HomeBaseReconnectWifi");
        String ssid = ((TextView) findViewById(R.id.home_base_ssid_input)).getText().toString();
        String password = ((TextView) findViewById(R.id.home_base_password_input)).getText().toString();
        // Joined: onActionRun (shared action type 23); the error dialog's dismissal lets the
        // user try again (shared listener type 9).
        disposables.add(viewModel.joinWifi(ssid, password)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new ActivityCallbackAction(this, 23), e -> showErrorDialog(getString(
                        e instanceof HomeBaseEnterWiFiPasswordViewModel.WifiPasswordException
                                ? R.string.home_base_wifi_password_wrong : R.string.home_base_wifi_join_failed),
                        new ActivityDismissListener(this, 9))));
    }

    /** The home base joined the Wi-Fi. */
    public static void onActionRun(HomeBaseReconnectToWiFiActivity activity) {
        activity.isProvisioningInProgress.set(false);
        Toast.makeText(activity, R.string.home_base_reconnected, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending join, so neither its success action nor its error dialog runs for a
        // destroyed screen.
        disposables.clear();
        super.onDestroy();
    }
}
