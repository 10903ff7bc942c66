/*
 * Registers this device under the injected account key. startRegister queues a REGISTER intent
 * carrying the name. onHandleIntent then fetches the FCM token, registers through DeviceService
 * and waits for the result. On success it marks login complete, schedules
 * ReportVirtualDeviceWorker and a geofence refresh, and posts a sticky DeviceRegisteredEvent. A
 * missing token or a failed registration goes to postRegistrationResult instead. The fields are
 * filled by injection in onCreate.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.event.DeviceRegisteredEvent;
import com.dallenia.safepath.family.core.event.ServiceEventMessage;
import com.dallenia.safepath.family.core.fcm.FcmListenerService;
import com.dallenia.safepath.family.core.fcm.FcmTokenProvider;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker;
import com.dallenia.safepath.family.core.jobintentservice.base.BaseJobIntentService;
import com.dallenia.safepath.family.core.managers.session.SessionStore;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;

import io.reactivex.rxjava3.core.Maybe;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class RegisterJobIntentService extends BaseJobIntentService {

    public static final int jobId = 0;

    public String accountKey;
    public EventBus eventBus;
    public DeviceService deviceService;
    // Left out: accountService, deviceManager, preferences, locationChecker, locationManager (only the left-out steps used them).
    public SessionStore sessionStore;

    /**
     * Only the device's name is used, and a null device throws here.
     */
    public static void startRegisterForDevice(Context context, Device device) {
        startRegister(context, device.getName());
    }

    public static void startRegister(Context context, String name) {
        Intent intent = new Intent(context, RegisterJobIntentService.class);
        intent.setAction("REGISTER");
        intent.putExtra("EXTRA_NAME", name);
        // The avatar extra is always null from this starter, so onHandleIntent reads a null
        // avatar.
        intent.putExtra("EXTRA_AVATAR", (Parcelable) null);
        // enqueueWork needs the same job id on every call for one service class, and here that id
        // is 10011.
        JobIntentService.enqueueWork(context, RegisterJobIntentService.class, 10011, intent);
    }

    @Override
    public final void onHandleIntent(@NonNull Intent intent) {
        if ("REGISTER".equals(intent.getAction())) {
            Avatar avatar = intent.getParcelableExtra("EXTRA_AVATAR");
            String name = intent.getStringExtra("EXTRA_NAME");
            String token = FcmTokenProvider.getToken();
            FcmListenerService.Companion.handleToken(token);
            // A null or empty token fails at once with FCM_ERROR, and no registration call is
            // made.
            if (token == null || token.isEmpty()) {
                postRegistrationResult(ErrorType.FCM_ERROR);
            } else {
                Maybe<Device> registerComplete = deviceService.register(accountKey,
                        (device) -> {
                            device.setName(name);
                        });
                // materialize turns a failure into a notification, so blockingGet returns instead
                // of throwing. This thread waits until registration finishes, and getError is null
                // on success.
                Throwable error = registerComplete.ignoreElement().materialize().blockingGet().getError();
                if (error == null) {
                    // The login-completed flag is written only after registration succeeds, and
                    // apply saves it in the background.
                    sessionStore.preferences.edit().putBoolean("X-phonenear-login-completed", true).apply();
                    // Left out: location updates, status service, device refresh (not in the tree).
                    Timber.Forest.i("Scheduled ReportVirtualDeviceWorker from register device", new Object[0]);
                    ReportVirtualDeviceWorker.Companion.schedule(this);
                    GeofenceJobIntentService.enqueueRefresh(this, true);
                    // Left out: two unnamed minified calls, localization and parental-control jobs (not in the tree).
                    // Posted sticky, so a subscriber that registers later still receives the
                    // success event.
                    eventBus.postSticky(new DeviceRegisteredEvent("DEVICE_REGISTERED"));
                } else {
                    postRegistrationResult(ErrorMapper.fromThrowable(error));
                }
            }
        }
    }

    public final void postRegistrationResult(ErrorType error) {
        // LEGAL_DOCUMENTS_ACCEPTANCE gets its own tag, while every other error, FCM_ERROR
        // included, is posted under DEVICE_REGISTERED. A failure therefore arrives as a
        // ServiceEventMessage, while success arrives as a DeviceRegisteredEvent.
        if (error == ErrorType.LEGAL_DOCUMENTS_ACCEPTANCE) {
            eventBus.postSticky(new ServiceEventMessage("LEGAL_DOCUMENTS_ACCEPTANCE", error));
        } else {
            eventBus.postSticky(new ServiceEventMessage("DEVICE_REGISTERED", error));
        }
    }

    @Override
    public final void onCreate() {
        getComponent().inject(this);
        super.onCreate();
    }
}
