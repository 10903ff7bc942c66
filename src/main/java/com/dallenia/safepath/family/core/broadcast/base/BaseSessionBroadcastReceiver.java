/*
 * Logs each broadcast through the base, then passes it to onSessionReceive only while the session
 * manager reports a signed-in user; otherwise it logs a warning and stops there.
 */
package com.dallenia.safepath.family.core.broadcast.base;

import android.content.Context;
import android.content.Intent;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;

import timber.log.Timber;

/** A receiver that acts only for a signed-in user; without one the broadcast is dropped. */
public abstract class BaseSessionBroadcastReceiver extends BaseBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Asked again on each broadcast, so a sign-out takes effect at the very next one.
        if (((ActivityComponent) d.j1()).sessionManager().isLoggedIn()) {
            onSessionReceive(context, intent);
        } else {
            Timber.w("%s: not logged in", getClass().getSimpleName());
        }
    }

    public abstract void onSessionReceive(Context context, Intent intent);
}
