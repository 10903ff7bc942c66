/*
 * Collects a network name and password and asks the shared Wi-Fi view model to join that network.
 * The join runs on the IO scheduler and reports on the main thread. On success the screen opens
 * the Wi-Fi success step and finishes. A wrong password shows an inline error, and any other
 * failure shows an error dialog. The subscription sits in a composite that is cleared when the
 * screen is destroyed.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The Wi-Fi network and password that the home base joins as its backup connection. */
public class HomeBaseEnterWiFiPasswordActivity extends Hilt_HomeBaseEnterWiFiPasswordActivity {
    public SchedulerProvider schedulerProvider;
    /**
     * Obtained through HomeBaseScreens, which scopes it to this activity, so a recreated screen
     * gets the same instance.
     */
    private HomeBaseEnterWiFiPasswordViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_base_wifi_password);
        ((TextView) findViewById(R.id.home_base_title)).setText(R.string.home_base_wifi_password_title);
        viewModel = HomeBaseScreens.wifiPasswordViewModel(this);
        findViewById(R.id.home_base_connect_button).setOnClickListener(v -> connect());
    }

    private void connect() {
        View error = findViewById(R.id.home_base_password_error);
        // Hides the error from an earlier attempt, so the inline message only ever reflects the
        // latest result.
        error.setVisibility(View.GONE);
        String ssid = ((TextView) findViewById(R.id.home_base_ssid_input)).getText().toString();
        String password = ((TextView) findViewById(R.id.home_base_password_input)).getText().toString();
        // Fields are read as typed, so empty inputs reach the view model as empty strings.
        disposables.add(viewModel.joinWifi(ssid, password)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(() -> {
                    startActivity(new Intent(this, HomeBasePairWifiSuccessActivity.class));
                    finish();
                }, e -> {
                    if (e instanceof HomeBaseEnterWiFiPasswordViewModel.WifiPasswordException) {
                        error.setVisibility(View.VISIBLE);
                    } else {
                        showErrorDialog(getString(R.string.home_base_wifi_join_failed));
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Drops a join still in flight, so its callbacks never start a screen or show an error for
        // a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
