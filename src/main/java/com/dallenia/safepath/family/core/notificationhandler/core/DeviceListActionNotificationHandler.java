/*
 * Brings local device data in line with a pushed device-list change, using the action and udid in
 * the payload. A delete that names this device's own udid logs the session out. A delete of
 * another device removes it through the device service and tells listeners the list changed. An
 * add calls refreshDevices and posts a DeviceAddedEvent, an update refreshes only the named
 * device, and updateAll refetches the whole list. Actions are matched ignoring case, and an
 * unknown action does nothing beyond the base handling.
 */
package com.dallenia.safepath.family.core.notificationhandler.core;

import android.content.Context;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.bumptech.glide.d;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.q;
import com.dallenia.safepath.family.core.data.model.notification.DeviceListAction;
import com.dallenia.safepath.family.core.data.model.notification.Notification;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;
import com.dallenia.safepath.family.core.event.DeviceAddedEvent;
import com.dallenia.safepath.family.core.fragment.ring.RingUtils;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.core.notificationhandler.BaseNotificationHandler;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.shared.events.NotificationEvent;

import java.util.Objects;

import timber.log.Timber;

public final class DeviceListActionNotificationHandler extends BaseNotificationHandler {

    /**
     * These action strings are compared with equalsIgnoreCase, so "DELETE" and "delete" match the
     * same branch.
     */
    private static final String ADD = "add";
    private static final String DELETE = "delete";
    private static final String UPDATE = "update";
    private static final String UPDATE_ALL = "updateAll";

    private final SessionManager sessionManager;
    /**
     * The udid of the device running the app, read once at construction and compared with the
     * payload udid to tell self-removal apart from removal of another device.
     */
    private final String ownUdid;

    public DeviceListActionNotificationHandler(Context context, Notification<?> notification) {
        super(context, notification);

        ownUdid = (String) ((ActivityComponent) d.j1()).ownUdidProvider.get();
        sessionManager = ((ActivityComponent) d.j1()).sessionManager();
    }

    @Override
    public void handle() {
        super.handle();

        // Rewraps the notification with the DeviceListAction type parameter so getData can be read
        // as that type.
        Notification<DeviceListAction> notificationtification = new Notification<>(notification);
        DeviceListAction data = notificationtification.getData();

        // A payload with no data or no action is dropped without logging.
        if(data == null || data.getAction() ==null) {
            return;
        }

        String action = data.getAction();
        // This device itself was removed from the list: end the session
        if(action.equalsIgnoreCase(DELETE) && Objects.equals(data.getUdid(), ownUdid)) {
            sessionManager.logout();
            return;
        }

        // Reached only when the udid is not this device's own, since the self-delete case returned
        // above.
        if(action.equalsIgnoreCase(DELETE)) {
            Device device = ((DeviceLocateService) deviceService).getDevice(data.getUdid());
            // A udid unknown to the local service leaves nothing to delete, so no change is
            // announced.
            if(device != null) {
                // A null result is treated as success; any other value is logged and no change
                // broadcast or event is sent.
                Throwable error = q.J(deviceService.deleteDevice(device));
                if (error == null) {
                    RingUtils.notifyDevicesChanged(context);
                    // the invite screen checks whether its pending device is gone
                    eventBus.post(new NotificationEvent("DEVICE_DELETED"));
                } else {
                    Timber.e(error);
                }
            }
            return;
        }

        // The add, update and updateAll checks are separate ifs rather than else-ifs, but one
        // action string can match only one of them, so at most one branch runs.
        if(action.equalsIgnoreCase(ADD)) {
            refreshDevices();
            DeviceAddedEvent event = new DeviceAddedEvent();
            event.udid = data.getUdid();
            eventBus.post(event);
        }

        if(action.equalsIgnoreCase(UPDATE)) {
            refreshDevice(data.getUdid());
        }

        if(action.equalsIgnoreCase(UPDATE_ALL)) {
            // The change broadcast is sent only when the result is null; a non-null result skips
            // it without logging.
            Throwable res = q.J(deviceService.fetchDevices());
            if (res == null) {
                RingUtils.notifyDevicesChanged(context);
            }
        }
    }
}
