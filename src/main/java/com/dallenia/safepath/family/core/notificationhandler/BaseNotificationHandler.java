package com.dallenia.safepath.family.core.notificationhandler;

import android.content.Context;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Location;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;
import com.dallenia.safepath.family.core.data.service.ProfileService;
import com.dallenia.safepath.family.core.fragment.ring.RingUtils;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/** One push notification and what is done with it; the factory picks the subclass by type. */
public class BaseNotificationHandler {
    protected final Context context;
    // raw, so that each handler reads it as the Notification of its own data type
    @SuppressWarnings("rawtypes")
    protected final Notification notification;
    protected final DeviceLocateService deviceService;
    protected final EventBus eventBus;
    protected final ProfileService profileService;

    public BaseNotificationHandler(Context context, Notification<?> notification) {
        this.context = context;
        this.notification = notification;
        ActivityComponent component = (ActivityComponent) d.j1();
        this.deviceService = (DeviceLocateService) component.deviceService();
        this.eventBus = component.eventBusProvider.get();
        this.profileService = component.applicationComponent.profileServiceProvider.get();
    }

    public void handle() {
        Timber.d("handle %s", notification.getType());
    }

    /** Fetches the family's devices again and tells the screens. */
    protected void refreshDevices() {
        Throwable error = q.J(deviceService.fetchDevices());
        if (error == null) {
            RingUtils.notifyDevicesChanged(context);
        } else {
            Timber.e(error);
        }
    }

    /** Fetches one device again and tells the screens. */
    protected void refreshDevice(String udid) {
        Throwable error = q.J(deviceService.refreshDevice(udid));
        if (error == null) {
            RingUtils.notifyDevicesChanged(context);
        } else {
            Timber.e(error);
        }
    }

    protected Device updateDeviceLocation(String udid, Location location, Long time) {
        return deviceService.updateDeviceLocation(udid, location, time);
    }
}
