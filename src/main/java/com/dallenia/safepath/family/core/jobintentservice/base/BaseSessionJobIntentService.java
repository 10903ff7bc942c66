package com.dallenia.safepath.family.core.jobintentservice.base;

import android.content.Intent;

import androidx.annotation.NonNull;

import timber.log.Timber;

/** A background job that runs only for a signed-in user; without one the work is dropped. */
public abstract class BaseSessionJobIntentService extends BaseJobIntentService {

    @Override
    public void onHandleIntent(@NonNull Intent intent) {
        if (getComponent().sessionManager().isLoggedIn()) {
            handleIntent(intent);
        } else {
            Timber.w("%s: not logged in, %s dropped", getClass().getSimpleName(), intent.getAction());
        }
    }

    public abstract void handleIntent(@NonNull Intent intent);
}
