/*
 * Cancels the notification whose tag and id arrive as intent extras, and acts only when both are
 * present.
 */
package com.dallenia.safepath.family.core.broadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dallenia.safepath.family.core.broadcast.base.BaseBroadcastReceiver;
import com.dallenia.safepath.family.core.geofence.ClassSetKt;

public class DismissReceiver extends BaseBroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        final String tag = intent.getStringExtra("EXTRA_NOTIFICATION_TAG");
        final int id = intent.getIntExtra("EXTRA_NOTIFICATION_ID", -1);
        // A missing id reads as -1, and a null or empty tag fails isEmpty; either one skips the
        // cancel. A notification posted with id -1 therefore can't be dismissed here.
        if (!TextUtils.isEmpty(tag) && id != -1) {
            ClassSetKt.getNotificationManager(context).cancel(tag, id);
        }
    }
}
