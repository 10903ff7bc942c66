/*
 * Stand-in for the telematics SDK (see CmtService): the receiver of the SDK's service
 * notifications (anomalies). A notification with no description from the app opens the app's
 * main screen.
 */
package com.cmtelematics.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmtelematics.sdk.types.ServiceNotificationType;

public abstract class ServiceNotificationReceiver extends BroadcastReceiver {
    public static final String EXTRA_TYPE = "com.cmtelematics.sdk.EXTRA_TYPE";
    public static final String EXTRA_CODE = "com.cmtelematics.sdk.EXTRA_CODE";
    private Context context;

    /** What the app shows for a notification, or null for none. */
    public static class NotificationDesc {
    }

    public abstract NotificationDesc getDescription(ServiceNotificationType type, Integer code);

    public abstract Intent getStartMainActivityIntent();

    public Context getContext() {
        return context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String type = intent.getStringExtra(EXTRA_TYPE);
        NotificationDesc desc = getDescription(type == null ? null : ServiceNotificationType.valueOf(type),
                intent.hasExtra(EXTRA_CODE) ? intent.getIntExtra(EXTRA_CODE, 0) : null);
        if (desc == null) {
            context.startActivity(getStartMainActivityIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
