package com.dallenia.safepath.family.core.activity.base;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.shared.service.SharedDataService;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the screens of a signed-in session. Generated subclasses register a context-available
 * listener that calls inject(); ActivityInjector fills the fields below.
 */
public abstract class BaseSessionActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public SessionManager sessionManager;
    public AnalyticsTracker analyticsTracker;
    public ApptentiveRatingEngine ratingEngine;
    public SharedDataService sharedDataService;

    @Override
    public Object generatedComponent() {
        return getActivityComponent();
    }

    /** Filled in by the generated subclass; screens without one inject in onCreate. */
    public void inject() {
    }

    public void showErrorDialog(String message, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
}
