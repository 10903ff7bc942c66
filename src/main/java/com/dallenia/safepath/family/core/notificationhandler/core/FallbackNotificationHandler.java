/*
 * Handles notifications that no other handler claims: after the base handling it logs a warning
 * and writes the whole notification as JSON at debug level, so the unhandled payload can be
 * inspected.
 */
package com.dallenia.safepath.family.core.notificationhandler.core;

import android.content.Context;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;

import timber.log.Timber;

public class FallbackNotificationHandler extends BaseNotificationHandler {
    private final Gson gson;

    public FallbackNotificationHandler(Context context, Notification<?> notification) {
        super(context, notification);
        // The Gson instance comes from the shared component rather than a new Gson, so the dump
        // uses whatever serializer setup the component provides.
        gson = (Gson) ((ActivityComponent) d.j1()).gsonProvider.get();
    }

    @Override
    public void handle() {
        super.handle();

        Timber.w("No handler for notification!");
        Timber.d("payload: %s", gson.toJson(notification));
    }
}
