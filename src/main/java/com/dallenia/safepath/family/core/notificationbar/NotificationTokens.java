package com.dallenia.safepath.family.core.notificationbar;

import android.content.Context;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q;

import timber.log.Timber;

/** Sends this device's push token to the backend, for a signed-in user. */
public final class NotificationTokens {
    private NotificationTokens() {
    }

    public static void updateToken(Context context, String token) {
        ActivityComponent component = (ActivityComponent) d.j1();
        // Signed out, the device is not registered: registration sends the token then.
        if (!component.sessionManager().isLoggedIn()) {
            return;
        }
        Throwable error = q.J(((DeviceLocateService) component.deviceService()).updatePushToken(token));
        if (error != null) {
            Timber.e(error);
        }
    }
}
