package com.dallenia.safepath.family.core.broadcast.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

/** A receiver of the app; subclasses call through here first (their injecting bases do). */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("%s: %s", getClass().getSimpleName(), intent.getAction());
    }
}
