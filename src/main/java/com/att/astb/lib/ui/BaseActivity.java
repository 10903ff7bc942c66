package com.att.astb.lib.ui;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.att.astb.lib.comm.util.handler.ShapeSecurity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the SDK's screens: holds the host's bot-defence headers for the flow, shows the
 * catalogue's error dialog, and closes when the flow ends (FinishBaseActivityEvent).
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected static ShapeSecurity shapeSecurity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onFinishBaseActivityEvent(FinishBaseActivityEvent event) {
        finish();
    }

    /** Shows the catalogue's message for an SDK error code. */
    public void showErrorDialog(String code) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setMessage(androidx.work.impl.model.f.o(code))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
