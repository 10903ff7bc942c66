/*
 * Turns a location reply notification into a device position update. When the payload carries a
 * location, it passes the notification's udid, that location and the creation time to
 * updateDeviceLocation, then posts a LocationEvent for the returned device so subscribers can
 * react.
 */
package com.dallenia.safepath.family.core.notificationhandler.location;

import android.content.Context;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.data.model.notification.LocationResponse;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.event.LocationEvent;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;
import com.dallenia.safepath.family.core.data.model.Device;

import org.greenrobot.eventbus.EventBus;

public class LocationResponseNotificationHandler extends BaseNotificationHandler {
    private EventBus eventBus;

    public LocationResponseNotificationHandler(Context context, Notification<?> notification) {
        super(context, notification);

        // The bus is kept in this class's own field, which hides any eventBus field inherited from
        // the base class.
        eventBus = (EventBus) ((ActivityComponent) d.j1()).eventBusProvider.get();
    }

    @Override
    public void handle() {
        super.handle();

        // Precondition: the data must be a non-null LocationResponse, otherwise the cast or the
        // getLocation call throws.
        LocationResponse locationResponse = (LocationResponse) notification.getData();
        if (locationResponse.getLocation() != null) {

            // The notification's creation time, not the current time, is passed along with the
            // location.
            Device device = updateDeviceLocation(notification.getUdid(), locationResponse.getLocation(), notification.getCreatedAt());
            // No event is posted when no device is returned.
            if (device != null) {
                eventBus.post(new LocationEvent(device));
            }
        }
    }
}
