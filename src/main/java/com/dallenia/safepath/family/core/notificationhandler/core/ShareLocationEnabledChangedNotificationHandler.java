/*
 * Reacts to a change in the location-sharing setting by first refreshing the share-location state
 * from the location service. Only if that succeeds does it queue a geofence refresh, announce a
 * device change and refresh the current device record. Each failure is logged with Timber rather
 * than thrown, and a failure in the first step skips all later steps.
 */
package com.dallenia.safepath.family.core.notificationhandler.core;

import android.content.Context;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;
import com.dallenia.safepath.family.core.data.service.LocationService;
import com.dallenia.safepath.family.core.fragment.ring.RingUtils;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;

import timber.log.Timber;

public class ShareLocationEnabledChangedNotificationHandler extends BaseNotificationHandler {

    public ShareLocationEnabledChangedNotificationHandler(Context context, Notification<?> notification) {
        super(context, notification);
    }

    @Override
    public void handle() {
        super.handle();

        Throwable res = q.J(((LocationService) ((ActivityComponent) d.j1()).getLocationService()).refreshShareLocation());
        // A null result counts as success, so the geofence and device-list steps run only after
        // the sharing state refresh has succeeded.
        if(res == null) {
            GeofenceJobIntentService.enqueueRefresh(context, false);
            RingUtils.notifyDevicesChanged(context);

            // This refresh runs after the broadcast, so its failure is only logged and does not
            // undo the earlier steps.
            res = q.J(((DeviceLocateService) deviceService).refreshCurrentDevice());

            if(res != null) {
                Timber.e(res);
            }
        } else {
            Timber.e(res);
        }
    }
}
