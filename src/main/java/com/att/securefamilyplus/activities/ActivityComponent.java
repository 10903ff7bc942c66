package com.att.securefamilyplus.activities;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.att.securefamilyplus.activities.subscription.SubscriptionActivity;
import com.att.securefamilyplus.activities.subscription.SubscriptionViewModel;
import com.att.securefamilyplus.activities.subscription.strategy.SubscriptionStrategyFactory;
import android.content.SharedPreferences;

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

    // subscription
    public void inject(SubscriptionActivity activity) {
        ApplicationComponent c = applicationComponent;
        activity.viewModel = new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new SubscriptionViewModel(c.familyAccountServiceProvider.get(), c.schedulerProviderProvider.get(),
                        c.legalDocumentServiceProvider.get(), c.subscriptionAccountServiceProvider.get());
            }
        }).get(SubscriptionViewModel.class);
        activity.strategyFactory = new SubscriptionStrategyFactory(new StrategyProvider(c, activity, 0),
                new StrategyProvider(c, activity, 1));
    }

    // invite + settings
    public void inject(com.dallenia.safepath.family.core.activity.settings.BasePasswordValidationActivity activity) {
        activity.authService = applicationComponent.authServiceProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.sessionManager = applicationComponent.createSessionManager();
        activity.viewModelFactory = new androidx.lifecycle.ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                return (T) new com.dallenia.safepath.family.core.activity.settings.PasswordValidationViewModel(
                        applicationComponent.clientConfigurationServiceProvider.get(), applicationComponent.accountServiceProvider.get(),
                        applicationComponent.authServiceProvider.get(), applicationComponent.accountDataRepositoryProvider.get(),
                        applicationComponent.schedulerProviderProvider.get());
            }
        };
    }

    public void inject(com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationDownloadActivity activity) {
        activity.api = (com.dallenia.safepath.family.core.data.remote.PersonalInformationApi) applicationComponent.retrofitServiceFactoryProvider.get()
                .createService(com.dallenia.safepath.family.core.data.remote.PersonalInformationApi.class);
        activity.schedulers = applicationComponent.schedulerProviderProvider.get();
    }

    public void inject(OverrideAboutActivity activity) {
        activity.legalDocumentRepository = applicationComponent.legalDocumentRepositoryProvider.get();
        activity.schedulers = applicationComponent.schedulerProviderProvider.get();
    }

    // invite: adding a member (issue 10)
    public void inject(AddMemberProfileActivity activity) {
        ApplicationComponent c = applicationComponent;
        activity.schedulerProvider = c.schedulerProviderProvider.get();
        activity.provisionViewModel = c.provisionViewModelProvider.get();
        activity.viewModelFactory = profileViewModelFactory();
        activity.requestManager = com.bumptech.glide.Glide.with(activity);
        activity.localizationService = c.localizationServiceProvider.get();
        activity.pricePlanService = c.permissionServiceProvider.get();
        activity.analytics = c.analyticsProvider.get();
    }

    public void inject(ReplacePrivilegeChooserActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.provisionViewModel = applicationComponent.provisionViewModelProvider.get();
        activity.viewModelFactory = profileViewModelFactory();
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
    }

    public ViewModelProvider.Factory profileViewModelFactory() {
        ApplicationComponent c = applicationComponent;
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new com.dallenia.safepath.family.core.activity.profile.ProfileViewModel(c.profileServiceProvider.get(),
                        (com.dallenia.safepath.family.core.data.remote.AvatarApi) c.retrofitServiceFactoryProvider.get()
                                .createService(com.dallenia.safepath.family.core.data.remote.AvatarApi.class),
                        c.schedulerProviderProvider.get());
            }
        };
    }

    // push and receivers: the application's singletons as the push handlers, receivers and
    // services read them from the application's component (com.bumptech.glide.d.j1())
    public Provider<Gson> gsonProvider = () -> applicationComponent.gsonProvider.get();
    public Provider<EventBus> eventBusProvider = () -> applicationComponent.eventBusProvider.get();
    public Provider<ClientConfigurationService> clientConfigurationServiceProvider = () -> applicationComponent.clientConfigurationServiceProvider.get();
    public Provider<DeviceService> deviceServiceProvider = () -> applicationComponent.deviceServiceProvider.get();
    public Provider<AccountService> accountServiceProvider = () -> applicationComponent.accountServiceProvider.get();
    public Provider<e1> feedbackServiceProvider = () -> {
        throw new IllegalStateException("feedback service: the data layer provides it");
    };
    public Provider<SessionManager> sessionManagerProvider = () -> applicationComponent.createSessionManager();
    public Provider<RingManager> ringManagerProvider = () -> applicationComponent.ringManagerProvider.get();
    // this device's id at the backend
    public Provider<String> ownUdidProvider = () -> applicationComponent.udidProvider.get();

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
