/*
 * Handles two actions for a device named by the "EXTRA_DEVICE_UDID" extra. ACTION_UPDATE_CACHED
 * looks the device up in DeviceService, writes it back through updateCached and then enqueues
 * PatchDataJobIntentService. ACTION_REFRESH_DEVICE refreshes the device by its id. Any other
 * action, or a null one, does nothing. deviceService is set by injection in onCreate.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import android.content.Intent;

import androidx.activity.q;
import androidx.annotation.NonNull;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.jobintentservice.base.BaseSessionJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService;

import timber.log.Timber;

public class DeviceJobIntentService extends BaseSessionJobIntentService {

    public static final int jobId = 0;

    public DeviceService deviceService;

    @Override
    public final void handleIntent(@NonNull Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            String deviceId;
            Throwable error;
            switch (action) {
                case "ACTION_UPDATE_CACHED":
                    deviceId = intent.getStringExtra("EXTRA_DEVICE_UDID");
                    Device device = deviceService.get(deviceId);
                    // A missing device, or one without data, only logs a warning, and neither the
                    // cache update nor the patch job runs.
                    if (device != null && device.getData() != null) {
                        error = com.google.internal.firebase.inappmessaging.v1.sdkserving.q.J(deviceService.updateCached(device));
                        // A null Throwable counts as success, and only then is q.w called.
                        if (error == null) {
                            q.w(this);
                        }
                        // Enqueued whether or not the cache update failed.
                        PatchDataJobIntentService.enqueue(this);
                    } else {
                        Timber.w("Failed to get device|udid:%s", deviceId);
                    }
                    break;
                case "ACTION_REFRESH_DEVICE":
                    deviceId = intent.getStringExtra("EXTRA_DEVICE_UDID");
                    Timber.d("refresh: %s", deviceId);
                    // A missing extra gives a null id, which is still passed to refresh.
                    error = com.google.internal.firebase.inappmessaging.v1.sdkserving.q.J(deviceService.refresh(deviceId));
                    if (error == null) {
                        q.w(this);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onCreate() {
        getComponent().inject(this);
        super.onCreate();
    }
}
