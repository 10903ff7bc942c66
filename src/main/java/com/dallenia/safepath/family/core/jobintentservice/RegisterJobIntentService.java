package com.dallenia.safepath.family.core.jobintentservice;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.q;
import androidx.annotation.NonNull;
import androidx.compose.animation.core.o0;
import androidx.core.app.JobIntentService;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.data.service.PermissionService;
import com.dallenia.safepath.family.core.event.DeviceRegisteredEvent;
import com.dallenia.safepath.family.core.event.ServiceEventMessage;
import com.dallenia.safepath.family.core.fcm.FcmListenerService;
import com.dallenia.safepath.family.core.fcm.FcmTokenProvider;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;
import com.dallenia.safepath.family.core.helpers.LocationChecker;
import com.dallenia.safepath.family.core.helpers.PreferenceHelper;
import com.dallenia.safepath.family.core.jobintentservice.base.BaseJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.LocalizationJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.ParentalControlsJobIntentService;
import com.dallenia.safepath.family.core.managers.DeviceManager;
import com.dallenia.safepath.family.core.managers.LocationManager;
import com.dallenia.safepath.family.core.managers.session.SessionStore;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorMapper;
import com.dallenia.safepath.family.core.retrofit.errors.ErrorType;
import com.dallenia.safepath.family.core.services.foreground.StatusLocationForegroundService;
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker;

import io.reactivex.rxjava3.core.k;
import io.reactivex.rxjava3.internal.operators.maybe.p;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Registers this device under the injected account key and, on success, starts location, geofence,
 * localization and parental-control work; every outcome is posted as a sticky EventBus event.
 */
public class RegisterJobIntentService extends BaseJobIntentService {

    public static final int jobId = 0;

    public String accountKey;
    public EventBus eventBus;
    public PermissionService accountService;
    public DeviceService deviceService;
    public DeviceManager deviceManager;
    public PreferenceHelper preferences;
    public LocationChecker locationChecker;
    public LocationManager locationManager;
    public SessionStore sessionStore;

    /**
     * Only the device name is carried over; the avatar extra is always null from these helpers.
     */
    public static void startRegisterForDevice(Context context, Device device) {
        startRegister(context, device.getName());
    }

    public static void startRegister(Context context, String name) {
        Intent intent = new Intent(context, RegisterJobIntentService.class);
        intent.setAction("REGISTER");
        intent.putExtra("EXTRA_NAME", name);
        intent.putExtra("EXTRA_AVATAR", (Parcelable) null);
        // JobIntentService needs the same job id for all work enqueued for one service class, so
        // every registration uses 10011.
        JobIntentService.enqueueWork(context, RegisterJobIntentService.class, 10011, intent);
    }

    @Override
    public final void onHandleIntent(@NonNull Intent intent) {
        if ("REGISTER".equals(intent.getAction())) {
            Avatar avatar = intent.getParcelableExtra("EXTRA_AVATAR");
            String name = intent.getStringExtra("EXTRA_NAME");
            String token = FcmTokenProvider.getToken();
            FcmListenerService.Companion.handleToken(token);
            // Registration needs a non-empty push token; without one FCM_ERROR is posted and no
            // register call is made.
            if (token == null || token.isEmpty()) {
                postRegistrationResult(ErrorType.FCM_ERROR);
            } else {
                k registerComplete = deviceService.register(accountKey,
                        (device) -> {
                            device.setName(name);
                        });
                Throwable error = o0.i(new p<>(registerComplete));
                if (error == null) {
                    // Login is marked completed in the session preferences only after registration
                    // succeeded.
                    androidx.appcompat.graphics.drawable.b.f(sessionStore.preferences, "X-phonenear-login-completed", true);
                    Device device = deviceService.get();
                    // Location updates and the foreground service start only with location
                    // permission and at least one of location sharing, places or driving enabled
                    // for this device type; the feature checks stop at the first true one.
                    if (locationChecker.hasLocationPermission(device) && ((Boolean) accountService.isLocationSharingEnabled(device.getType()).c() ||
                            (Boolean) accountService.isPlacesEnabled(device.getType()).c() ||
                            (Boolean) accountService.isDrivingEnabled(device.getType()).c())) {
                        Timber.a_4.a("Location permission granted.");
                        locationManager.startLocationUpdates();
                        StatusLocationForegroundService.start(this);
                    }
                    // The steps from here run after every successful registration, whether or not
                    // location was started.
                    deviceManager.refresh();
                    Timber.a_4.i("Scheduled ReportVirtualDeviceWorker from register device");
                    ReportVirtualDeviceWorker.Companion.schedule(this);
                    GeofenceJobIntentService.enqueueRefresh(this, true);
                    q.x(this);
                    q.w(this);
                    LocalizationJobIntentService.enqueue(this, Locale.getDefault().toLanguageTag());
                    ParentalControlsJobIntentService.enqueue(this);
                    // Posted sticky, so a subscriber that registers later still receives the
                    // success event.
                    eventBus.postSticky(new DeviceRegisteredEvent("DEVICE_REGISTERED"));
                } else {
                    // Failures are mapped to an ErrorType and posted rather than logged.
                    postRegistrationResult(ErrorMapper.fromThrowable(error));
                }
            }
        }
    }

    /**
     * Legal-document acceptance gets its own event key; every other error, including FCM_ERROR,
     * goes out under the same key string the success event uses.
     */
    public final void postRegistrationResult(ErrorType error) {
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
