package com.dallenia.safepath.family.core.jobintentservice.base;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.att.securefamilyplus.SecureFamilyApplication;
import com.att.securefamilyplus.activities.ActivityComponent;

/** Base of the app's background jobs: their component, and each enqueued intent handed to onHandleIntent. */
public abstract class BaseJobIntentService extends JobIntentService {

    public ActivityComponent getComponent() {
        return (ActivityComponent) ((SecureFamilyApplication) getApplication()).generatedComponent();
    }

    public abstract void onHandleIntent(@NonNull Intent intent);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        onHandleIntent(intent);
    }
}
