package com.att.securefamilyplus.activities;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.dallenia.safepath.family.core.activity.PresentationActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.broadcast.AlarmsAndRemindersPermissionGrantedReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.BackgroundLocationRequiredReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.BootReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.ClearSosReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.LocaleChangedReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.MultiUserReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.NetworkStateReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.PackageChangeReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.PowerSaveModeChangedReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.RingReceiverEntryPoint;
import com.dallenia.safepath.family.core.broadcast.UsbReceiverEntryPoint;
import com.dallenia.safepath.family.core.data.service.AccountService;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.jobintentservice.DeviceJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.FeedbackJobIntentService;
import com.dallenia.safepath.family.core.managers.PermissionManager;
import com.dallenia.safepath.family.core.managers.RingManager;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.google.android.gms.location.e1;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Provider;

/**
 * Component of one screen: fills the screens' injected fields from the application component.
 */
public abstract class ActivityComponent implements
        // push and receivers: the receivers' injecting bases cast the application's component to these
        AlarmsAndRemindersPermissionGrantedReceiverEntryPoint,
        BackgroundLocationRequiredReceiverEntryPoint,
        BootReceiverEntryPoint,
        ClearSosReceiverEntryPoint,
        LocaleChangedReceiverEntryPoint,
        MultiUserReceiverEntryPoint,
        NetworkStateReceiverEntryPoint,
        PackageChangeReceiverEntryPoint,
        PowerSaveModeChangedReceiverEntryPoint,
        RingReceiverEntryPoint,
        UsbReceiverEntryPoint {
    public ApplicationComponent applicationComponent;

    public void inject(PresentationActivity activity) {
        activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
    }

    // push and receivers: the application's singletons as the push handlers, receivers and
    // services read them from the application's component (com.bumptech.glide.d.j1())
    public Provider<Gson> gsonProvider = () -> applicationComponent.gsonProvider.get();
    public Provider<EventBus> eventBusProvider = () -> applicationComponent.eventBusProvider.get();
    public Provider<ClientConfigurationService> clientConfigurationServiceProvider = () -> applicationComponent.clientConfigurationServiceProvider.get();
    public Provider<DeviceService> deviceServiceProvider = () -> applicationComponent.deviceServiceProvider.get();
    public Provider<AccountService> accountServiceProvider = () -> {
        throw new IllegalStateException("AccountService: the data layer provides it");
    };
    public Provider<e1> feedbackServiceProvider = () -> {
        throw new IllegalStateException("feedback service: the data layer provides it");
    };
    public Provider<SessionManager> sessionManagerProvider = () -> applicationComponent.createSessionManager();
    public Provider<RingManager> ringManagerProvider = () -> applicationComponent.ringManagerProvider.get();
    // this device's id at the backend
    public Provider<String> ownUdidProvider = () -> Settings.Secure.getString(
            applicationComponent.application.getContentResolver(), Settings.Secure.ANDROID_ID);

    public AccountService accountService() {
        return accountServiceProvider.get();
    }

    public DeviceService deviceService() {
        return deviceServiceProvider.get();
    }

    public PermissionManager permissionManager() {
        return new PermissionManager(applicationComponent.application);
    }

    public SessionManager sessionManager() {
        return sessionManagerProvider.get();
    }

    public SharedPreferences sharedPreferences() {
        return applicationComponent.sharedPreferencesProvider.get();
    }

    public void inject(DeviceJobIntentService service) {
        service.deviceService = deviceService();
    }

    public void inject(FeedbackJobIntentService service) {
        service.feedbackService = feedbackServiceProvider.get();
    }
}
