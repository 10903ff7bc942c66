package com.dallenia.safepath.family.core.jobintentservice.base;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;

/** A background job of the app: gets its fields from the application's component. */
public abstract class BaseJobIntentService extends JobIntentService {

    public ActivityComponent getComponent() {
        return (ActivityComponent) d.j1();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        onHandleIntent(intent);
    }

    public abstract void onHandleIntent(@NonNull Intent intent);
}
