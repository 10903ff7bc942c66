/*
 * Fills the injected fields of screens, fragments, job services, a worker and a view container
 * from the application component. It also exposes the Provider fields and accessor methods that
 * the implemented receiver entry-point interfaces read. Every inject method and provider reads
 * applicationComponent when it runs, so that field has to be set before the first such call. A
 * provider field either forwards each get to the application component, builds a new object per
 * get, or, when wrapped in DoubleCheck, builds one object on the first get and returns that object
 * afterwards. Each view-model factory here ignores the requested class and builds one fixed type.
 */
package com.att.securefamilyplus.activities;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.att.securefamilyplus.activities.subscription.SubscriptionActivity;
import com.att.securefamilyplus.activities.subscription.SubscriptionViewModel;
import com.att.securefamilyplus.activities.subscription.strategy.SubscriptionStrategyFactory;
import android.content.SharedPreferences;

import com.att.securefamilyplus.activities.onboarding.CreateOrJoinViewModel;
import com.att.securefamilyplus.activities.onboarding.InvalidCarrierErrorActivity;
import com.att.securefamilyplus.activities.onboarding.OverrideCreateOrJoinAccountActivity;
import com.att.securefamilyplus.activities.onboarding.ReplaceOwnProfileActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileViewModel;
import com.dallenia.safepath.family.core.data.remote.AvatarApi;
import com.att.securefamilyplus.di.component.OverrideActivityComponent;
import com.att.securefamilyplus.helpers.AuthenticationDialogUtils;
import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity;
import com.dallenia.safepath.family.core.activity.PresentationActivity;
import com.dallenia.safepath.family.core.activity.WebViewActivity;
import com.dallenia.safepath.family.core.util.WebViewUtils;
import com.dallenia.safepath.family.core.jobintentservice.authentication.LogoutJobIntentService;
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
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer;
import com.dallenia.safepath.family.core.adapter.slidercard.SliderCardHistoryAdapter;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.util.CarrierDeviceUtils;
import com.dallenia.safepath.family.core.util.SchedulerProvider;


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
        UsbReceiverEntryPoint,
        // onboarding: the flavour's screens
        OverrideActivityComponent {
    /**
     * Construction leaves this field null. The field initializers below only create lambdas and
     * never read it, so it may be assigned after construction. It must be assigned before any
     * inject call or provider get, or those calls throw NullPointerException.
     */
    public ApplicationComponent applicationComponent;

    public void inject(PresentationActivity activity) {
        activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
    }

    // subscription
    public void inject(SubscriptionActivity activity) {
        // The local c is captured by the anonymous factory, so create uses the component that was
        // current at injection even if the field is reassigned later.
        ApplicationComponent c = applicationComponent;
        // ViewModelProvider.get returns the SubscriptionViewModel already kept in the activity's
        // ViewModelStore when there is one, for example after a rotation. It only calls create
        // when there is none, so the four services are fetched only when a new view model is made.
        activity.viewModel = new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The factory ignores modelClass and always builds a SubscriptionViewModel, so it
                // serves only that class. The unchecked cast holds because get asks for exactly
                // this type.
                return (T) new SubscriptionViewModel(c.familyAccountServiceProvider.get(), c.schedulerProviderProvider.get(),
                        c.legalDocumentServiceProvider.get(), c.subscriptionAccountServiceProvider.get());
            }
        }).get(SubscriptionViewModel.class);
        // The two StrategyProviders share the component and the activity and differ only in their
        // last argument, 0 for the first and 1 for the second.
        activity.strategyFactory = new SubscriptionStrategyFactory(new StrategyProvider(c, activity, 0),
                new StrategyProvider(c, activity, 1));
    }

    // invite + settings
    public void inject(com.dallenia.safepath.family.core.activity.settings.BasePasswordValidationActivity activity) {
        activity.authService = applicationComponent.authServiceProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
        // The session manager comes from createSessionManager at injection time.
        // sessionManagerProvider ends in the same call.
        activity.sessionManager = applicationComponent.createSessionManager();
        // Unlike the factories that capture c, this one reads applicationComponent inside create,
        // so it uses whatever component the field holds when the view model is first made. It
        // builds a PasswordValidationViewModel whatever class is requested.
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
        // createService builds a Retrofit implementation of PersonalInformationApi at each
        // injection. The cast matches the class that is passed in.
        activity.api = (com.dallenia.safepath.family.core.data.remote.PersonalInformationApi) applicationComponent.retrofitServiceFactoryProvider.get()
                .createService(com.dallenia.safepath.family.core.data.remote.PersonalInformationApi.class);
        activity.schedulers = applicationComponent.schedulerProviderProvider.get();
    }

    public void inject(OverrideAboutActivity activity) {
        activity.legalDocumentRepository = applicationComponent.legalDocumentRepositoryProvider.get();
        activity.schedulers = applicationComponent.schedulerProviderProvider.get();
    }

    // invite: adding a member
    public void inject(AddMemberProfileActivity activity) {
        ApplicationComponent c = applicationComponent;
        activity.schedulerProvider = c.schedulerProviderProvider.get();
        activity.provisionViewModel = c.provisionViewModelProvider.get();
        // profileViewModelFactory returns a new factory object on each call, so this activity and
        // ReplacePrivilegeChooserActivity each hold their own factory.
        activity.viewModelFactory = profileViewModelFactory();
        // Glide.with(activity) ties image requests to this activity's lifecycle, so they pause and
        // clear along with the activity.
        activity.requestManager = com.bumptech.glide.Glide.with(activity);
        activity.localizationService = c.localizationServiceProvider.get();
        activity.permissionService = c.permissionServiceProvider.get();
        activity.analytics = c.analyticsProvider.get();
    }

    public void inject(ReplacePrivilegeChooserActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.provisionViewModel = applicationComponent.provisionViewModelProvider.get();
        // Uses the same kind of factory as AddMemberProfileActivity, so both build the
        // three-argument ProfileViewModel.
        activity.viewModelFactory = profileViewModelFactory();
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
    }

    // invite: the invite screen
    public void inject(com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity activity) {
        ApplicationComponent c = applicationComponent;
        activity.localizationService = c.localizationServiceProvider.get();
        activity.pricePlanService = c.pricePlanServiceProvider.get();
        activity.profileService = c.profileServiceProvider.get();
        activity.analytics = c.analyticsProvider.get();
        activity.apptentiveRatingEngine = c.apptentiveRatingEngineProvider.get();
        // ProfileDevicesViewModel is constructed directly rather than through a ViewModelProvider.
        // Each injection therefore makes a new instance, and that instance is not kept in the
        // activity's ViewModelStore across configuration changes.
        activity.profileDevicesViewModel = new com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesViewModel(c.deviceServiceProvider.get());
        activity.inviteViewModel = c.inviteViewModelProvider.get();
        activity.schedulerProvider = c.schedulerProviderProvider.get();
    }

    /**
     * JoinInviteActivity gets a device service, a session manager created at injection time, the
     * event bus and schedulers; nothing here builds a view model for it.
     */
    public void inject(com.dallenia.safepath.family.core.activity.invite.JoinInviteActivity activity) {
        activity.deviceService = applicationComponent.deviceServiceProvider.get();
        activity.sessionManager = applicationComponent.createSessionManager();
        activity.eventBus = applicationComponent.eventBusProvider.get();
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
    }

    /**
     * Builds a new factory on each call and captures c, so create uses the component that was
     * current when the factory was made. Each create fetches the profile service, makes an
     * AvatarApi through Retrofit and passes the scheduler provider. It returns a ProfileViewModel
     * whatever modelClass is requested.
     */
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
    /**
     * This provider and the others down to accountServiceProvider forward every get to the
     * matching provider of the application component. They add no caching, so they return whatever
     * those providers return.
     */
    public Provider<EventBus> eventBusProvider = () -> applicationComponent.eventBusProvider.get();
    public Provider<ClientConfigurationService> clientConfigurationServiceProvider = () -> applicationComponent.clientConfigurationServiceProvider.get();
    public Provider<DeviceService> deviceServiceProvider = () -> applicationComponent.deviceServiceProvider.get();
    public Provider<AccountService> accountServiceProvider = () -> applicationComponent.accountServiceProvider.get();
    /**
     * Each get builds a new FeedbackRepository over a newly created FeedbackApi service and wraps
     * it. Nothing is cached, so every FeedbackJobIntentService injection gets its own instance.
     */
    public Provider<e1> feedbackServiceProvider = () -> new e1(new com.dallenia.safepath.family.core.data.repository.FeedbackRepository(
            (com.dallenia.safepath.family.core.data.remote.FeedbackApi) applicationComponent.retrofitServiceFactoryProvider.get()
                    .createService(com.dallenia.safepath.family.core.data.remote.FeedbackApi.class)));
    /**
     * Calls createSessionManager on each get, the same call that the inject methods make directly.
     */
    public Provider<SessionManager> sessionManagerProvider = () -> applicationComponent.createSessionManager();
    public Provider<RingManager> ringManagerProvider = () -> applicationComponent.ringManagerProvider.get();
    // this device's id at the backend
    public Provider<String> ownUdidProvider = () -> applicationComponent.udidProvider.get();
    /**
     * Each get constructs a new LocationController from the application, the shared preferences, a
     * new DeviceRemoteSource service and the device id read at that moment. A changed id therefore
     * only reaches controllers made after the change.
     */
    public Provider<com.dallenia.safepath.family.core.location.LocationController> locationControllerProvider = () ->
            new com.dallenia.safepath.family.core.location.LocationController(applicationComponent.application, sharedPreferences(),
                    (com.dallenia.safepath.family.core.data.remote.DeviceRemoteSource) applicationComponent.retrofitServiceFactoryProvider.get()
                            .createService(com.dallenia.safepath.family.core.data.remote.DeviceRemoteSource.class), ownUdidProvider.get());
    // push: the share-location and message handlers
    public Provider<com.dallenia.safepath.family.core.data.service.MessageService> messageServiceProvider = dagger.internal.DoubleCheck.provider(() ->
            new com.dallenia.safepath.family.core.data.service.DefaultMessageService(sharedPreferences(), gsonProvider.get(), deviceService()));
    /**
     * DoubleCheck.provider memoizes its result: the first get runs the constructor, and later gets
     * return that same object, one per ActivityComponent. It locks so that concurrent first calls
     * still make only one object. The message service above is held the same way and keeps the
     * device service and preferences that were current at its first get.
     */
    public Provider<com.dallenia.safepath.family.core.managers.MessageNotificationManager> messageNotificationManagerProvider =
            dagger.internal.DoubleCheck.provider(com.dallenia.safepath.family.core.managers.MessageNotificationManager::new);

    /**
     * Returns locationControllerProvider.get(), so every call makes a fresh LocationController
     * rather than returning a shared one.
     */
    public com.dallenia.safepath.family.core.data.service.LocationService getLocationService() {
        return locationControllerProvider.get();
    }
    /**
     * This provider has no DoubleCheck, so each get builds a new TrustedTimeHelper over the
     * current shared preferences.
     */
    public Provider<com.dallenia.safepath.family.core.helpers.parentalcontrol.TrustedTimeHelper> trustedTimeHelperProvider = () ->
            new com.dallenia.safepath.family.core.helpers.parentalcontrol.TrustedTimeHelper(sharedPreferences());
    // the nine injected receivers' holders, one each for the application
    public Provider<com.dallenia.safepath.family.core.data.service.DataService> dataServiceProvider =
            dagger.internal.DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.data.service.DataService() { });
    /**
     * Memoized per component, like the managers below it. The constructor reference runs on the
     * first get only.
     */
    public Provider<com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlStateHelper> parentalControlStateHelperProvider =
            dagger.internal.DoubleCheck.provider(com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlStateHelper::new);
    // this device's id at the backend
    public Provider<String> stringValueProvider = () -> ownUdidProvider.get();
    public Provider<com.dallenia.geocoding.api.GeocodingManager> geocodingManagerProvider =
            dagger.internal.DoubleCheck.provider(com.dallenia.geocoding.api.GeocodingManager::new);
    public Provider<com.dallenia.safepath.family.core.managers.MultiUserManager> multiUserManagerProvider =
            dagger.internal.DoubleCheck.provider(com.dallenia.safepath.family.core.managers.MultiUserManager::new);
    public Provider<com.dallenia.safepath.family.core.managers.NetworkStateManager> networkStateManagerProvider =
            dagger.internal.DoubleCheck.provider(com.dallenia.safepath.family.core.managers.NetworkStateManager::new);
    public Provider<com.dallenia.safepath.family.core.managers.UsbStateManager> usbStateManagerProvider =
            dagger.internal.DoubleCheck.provider(com.dallenia.safepath.family.core.managers.UsbStateManager::new);
    // device admin: what DeviceAdminHandler reads, and the handler that the device-admin receiver calls
    public Provider<com.dallenia.safepath.family.core.data.service.PricePlanService> pricePlanServiceProvider =
            () -> applicationComponent.pricePlanServiceProvider.get();
    public Provider<com.dallenia.safepath.family.core.data.service.ProfileService> profileServiceProvider =
            () -> applicationComponent.profileServiceProvider.get();
    public Provider<AnalyticsTracker> analyticsManagerProvider = () -> applicationComponent.analyticsProvider.get();
    /**
     * TimeZoneServiceImpl is created once, on the first get. The provider exposes it only through
     * the TimeZoneService interface.
     */
    public Provider<com.dallenia.safepath.family.core.data.service.TimeZoneService> timeZoneServiceProvider =
            dagger.internal.DoubleCheck.provider(com.dallenia.safepath.family.core.data.service.TimeZoneServiceImpl::new);
    /**
     * The helper is built once with the application rather than with an activity, so the cached
     * instance outlives any screen.
     */
    public Provider<com.dallenia.safepath.family.core.helpers.permissions.UsageStatsHelper> usageStatsHelperProvider =
            dagger.internal.DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.helpers.permissions.UsageStatsHelper(applicationComponent.application));
    /**
     * The DeviceAdminHandler is created once, on the first get, with its own
     * ParentalControlHelper. That helper is separate from the one that the whitelist worker's
     * injection builds.
     */
    public Provider<com.dallenia.safepath.family.device.admin.api.AdminPermissionsManagerHandler> adminPermissionsManagerHandlerProvider =
            dagger.internal.DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.managers.deviceadmin.DeviceAdminHandler(
                    new com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlHelper(applicationComponent.application)));

    /**
     * accountService and deviceService go through the provider fields, so on each call they return
     * what the application component's providers return.
     */
    public AccountService accountService() {
        return accountServiceProvider.get();
    }

    public DeviceService deviceService() {
        return deviceServiceProvider.get();
    }

    /**
     * Creates a new PermissionManager over the application on each call.
     */
    public PermissionManager permissionManager() {
        return new PermissionManager(applicationComponent.application);
    }

    public SessionManager sessionManager() {
        return sessionManagerProvider.get();
    }

    /**
     * The providers here that take preferences read them through this method, which asks the
     * application component's provider on each call.
     */
    public SharedPreferences sharedPreferences() {
        return applicationComponent.sharedPreferencesProvider.get();
    }

    public void inject(DeviceJobIntentService service) {
        // The service is obtained through deviceService(), so the job service sees whatever
        // instance the application component's provider gives.
        service.deviceService = deviceService();
    }

    public void inject(FeedbackJobIntentService service) {
        // Each injection gets a fresh wrapper and repository; see feedbackServiceProvider.
        service.feedbackService = feedbackServiceProvider.get();
    }

    // onboarding
    public void inject(CreateOrJoinAccountActivity activity) {
        // The base CreateOrJoinAccountActivity gets only analytics and client configuration. The
        // flavour's override below receives more fields.
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.clientConfigurationService = applicationComponent.clientConfigurationServiceProvider.get();
    }

    @Override
    public void inject(OverrideCreateOrJoinAccountActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.eventBus = applicationComponent.eventBusProvider.get();
        // CreateOrJoinViewModel is created directly, so each injection gives a new instance that
        // no ViewModelStore retains.
        activity.viewModel = new CreateOrJoinViewModel(applicationComponent.carrierSignUpServiceProvider.get(),
                applicationComponent.schedulerProviderProvider.get(), applicationComponent.signUpApiProvider.get());
        // A new AuthenticationDialogUtils is built around this activity instance at each
        // injection.
        activity.authenticationDialogUtils = new AuthenticationDialogUtils(activity);
        activity.apptentiveRatingEngine = applicationComponent.apptentiveRatingEngineProvider.get();
        activity.retrofitManager = applicationComponent.retrofitServiceFactoryProvider.get();
        activity.sharedPreferences = applicationComponent.sharedPreferencesProvider.get();
        activity.clientConfigurationService = applicationComponent.clientConfigurationServiceProvider.get();
    }

    @Override
    public void inject(InvalidCarrierErrorActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
    }

    @Override
    public void inject(BaseExpiredAccountActivity activity) {
        // Only OverrideExpiredAccountActivity instances get their fields filled. Any other
        // BaseExpiredAccountActivity passes through unchanged, with its fields left as they were.
        if (activity instanceof OverrideExpiredAccountActivity) {
            OverrideExpiredAccountActivity screen = (OverrideExpiredAccountActivity) activity;
            screen.sessionManager = applicationComponent.createSessionManager();
            // attDataServiceProvider and attClientConfigurationServiceProvider are separate from
            // the accountService and clientConfigurationService providers that the other screens
            // use.
            screen.attAccountService = applicationComponent.attDataServiceProvider.get();
            screen.clientConfigurationService = applicationComponent.attClientConfigurationServiceProvider.get();
            screen.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
        }
    }

    public void inject(LogoutJobIntentService service) {
        service.authService = applicationComponent.authServiceProvider.get();
        service.sessionManager = applicationComponent.createSessionManager();
    }

    // sign-in jobs
    public void inject(com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService service) {
        // userService is filled from the client configuration service provider, and
        // apptentiveTracker from the rating engine provider; the field names differ from the
        // provider names.
        service.accountService = applicationComponent.accountServiceProvider.get();
        service.deviceService = applicationComponent.deviceServiceProvider.get();
        service.eventBus = applicationComponent.eventBusProvider.get();
        service.sessionManager = applicationComponent.createSessionManager();
        service.authService = applicationComponent.authServiceProvider.get();
        service.userService = applicationComponent.clientConfigurationServiceProvider.get();
        service.analytics = applicationComponent.analyticsProvider.get();
        service.apptentiveTracker = applicationComponent.apptentiveRatingEngineProvider.get();
    }

    public void inject(com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService service) {
        // One session manager serves both fields, so the account key and the session store come
        // from the same instance. The key is read once here, so a key set after injection does not
        // reach the service.
        SessionManager session = applicationComponent.createSessionManager();
        service.accountKey = session.getAccountKey();
        service.eventBus = applicationComponent.eventBusProvider.get();
        service.deviceService = applicationComponent.deviceServiceProvider.get();
        service.sessionStore = session.sessionStore;
    }

    public void inject(WebViewActivity activity) {
        // Each activity gets a new WebViewUtils; nothing is read from the component.
        activity.webViewUtils = new WebViewUtils();
    }

    /**
     * Every subclass of BaseLegalDocumentsActivity injected through this method gets the same four
     * fields, each fetched from the application component at injection time.
     */
    @Override
    public void inject(BaseLegalDocumentsActivity activity) {
        activity.legalDocumentRepository = applicationComponent.legalDocumentRepositoryProvider.get();
        activity.legalDocumentService = applicationComponent.legalDocumentServiceProvider.get();
        activity.accountService = applicationComponent.accountServiceProvider.get();
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
    }

    @Override
    public void inject(ReplaceOwnProfileActivity activity) {
        activity.accountService = applicationComponent.accountServiceProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
        activity.viewModelFactory = new androidx.lifecycle.ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                // Uses ProfileViewModel's two-argument constructor, without the scheduler provider
                // that profileViewModelFactory passes. The factory reads applicationComponent when
                // create runs and returns this type whatever class is requested.
                return (T) new ProfileViewModel(applicationComponent.profileServiceProvider.get(),
                        (AvatarApi) applicationComponent.retrofitServiceFactoryProvider.get().createService(AvatarApi.class));
            }
        };
        // Glide.with on the application context ties requests to the application's lifetime, so
        // they are not paused or cleared when this activity stops, unlike
        // AddMemberProfileActivity's requests.
        activity.requestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
    }

    public void inject(com.dallenia.safepath.family.core.activity.permission.accessibilitysetup.AccessibilitySetupActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.accessibilityHelper = new com.dallenia.safepath.family.core.helpers.permissions.AccessibilityHelper();
        activity.clientConfigurationService = applicationComponent.clientConfigurationServiceProvider.get();
        // The app type is parsed from the app_type string resource at each injection, and the
        // router receives the shared preferences along with it.
        activity.onboardingRouter = new com.dallenia.safepath.family.core.helpers.OnboardingRouter(
                applicationComponent.sharedPreferencesProvider.get(),
                com.dallenia.safepath.family.core.data.model.AppType.Companion.fromString(
                        applicationComponent.application.getString(com.dallenia.safepath.family.core.StringResources.app_type)));
    }

    public void inject(com.dallenia.safepath.family.core.activity.profile.FamilyProfileActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
    }

    public void inject(com.dallenia.safepath.family.core.activity.carousel.base.BaseCarouselActivity activity) {
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.profileService = applicationComponent.profileServiceProvider.get();
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
    }

    // profile details: the cards of ProfileDetailsActivity
    public void inject(SliderCardsViewContainer container) {
        // Each container gets a new adapter and a new CarrierDeviceUtils. The casts narrow what
        // the component's providers return.
        container.sliderCardHistoryAdapter = new SliderCardHistoryAdapter();
        container.gson = (Gson) applicationComponent.gsonProvider.get();
        container.eventBus = (EventBus) applicationComponent.eventBusProvider.get();
        container.schedulerProvider = (SchedulerProvider) applicationComponent.schedulerProviderProvider.get();
        container.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
        container.apptentiveTracker = (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get();
        container.carrierDeviceUtils = new CarrierDeviceUtils();
    }

    // profile details: the calls-and-texts page
    public void inject(com.dallenia.safepath.family.core.fragment.callandtext.CallAndTextFragment fragment) {
        fragment.analytics = applicationComponent.analyticsProvider.get();
        fragment.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
    }

    // parental controls: the three bedtime screens share the application's bedtime view model
    public void inject(com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeActivity activity) {
        // Each of the three bedtime screens reads setBedTimeSummaryViewModelProvider once, at
        // injection. Whether they receive the same object is decided by that provider.
        activity.viewModel = applicationComponent.setBedTimeSummaryViewModelProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
        activity.apptentiveEngine = applicationComponent.apptentiveRatingEngineProvider.get();
    }

    public void inject(com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeDetailsActivity activity) {
        activity.viewModel = applicationComponent.setBedTimeSummaryViewModelProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
    }

    public void inject(com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryActivity activity) {
        activity.viewModel = applicationComponent.setBedTimeSummaryViewModelProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
        // Only the summary screen also gets Gson.
        activity.gson = applicationComponent.gsonProvider.get();
    }

    // safe zones
    public void inject(com.dallenia.safepath.family.core.activity.safezone.SafeZonesFamilyMembersActivity activity) {
        // This Glide request manager is bound to the application, so it lives as long as the
        // process rather than this screen.
        activity.requestManager = com.bumptech.glide.Glide.with(applicationComponent.application);
        activity.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
        activity.analytics = applicationComponent.analyticsProvider.get();
    }

    // main screen: the drawer (the flavour's container) and the main view model
    public void inject(com.dallenia.safepath.family.core.activity.main.MainActivity activity) {
        ApplicationComponent c = applicationComponent;
        // One VpnManager is shared by the MainViewModel that the factory builds and by the
        // navigation container, so both act on the same instance. The price-plan service is also
        // fetched once here and captured, while the other services are fetched only when create
        // runs.
        com.dallenia.safepath.family.core.helpers.parentalcontrol.VpnManager vpnManager =
                new com.dallenia.safepath.family.core.helpers.parentalcontrol.VpnManager();
        com.dallenia.safepath.family.core.data.service.PricePlanService pricePlanService = c.pricePlanServiceProvider.get();
        // The factory builds a MainViewModel whatever class is requested. It must be assigned to
        // activity.viewModelFactory before the container is built, because the container receives
        // that field and would otherwise get whatever the field held before.
        activity.viewModelFactory = new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new com.dallenia.safepath.family.core.activity.main.MainViewModel(pricePlanService,
                        c.profileServiceProvider.get(), c.profileRepositoryProvider.get(),
                        (com.dallenia.safepath.family.core.data.remote.GeofenceRemoteSource) c.retrofitServiceFactoryProvider.get()
                                .createService(com.dallenia.safepath.family.core.data.remote.GeofenceRemoteSource.class), vpnManager);
            }
        };
        activity.schedulerProvider = c.schedulerProviderProvider.get();
        // The container makes its own profile-service fetches and gets a DefaultSessionService
        // built on yet another fetch. Its Glide request manager is bound to the activity.
        activity.navigationViewContainer = new com.att.securefamilyplus.main.OverrideNavigationViewContainer(activity,
                com.bumptech.glide.Glide.with(activity), c.profileServiceProvider.get(), c.analyticsProvider.get(),
                c.apptentiveRatingEngineProvider.get(), new com.dallenia.safepath.family.core.managers.BatteryPermissionManager(),
                activity.viewModelFactory, c.schedulerProviderProvider.get(), vpnManager,
                new com.att.securefamilyplus.data.service.DefaultSessionService(c.profileServiceProvider.get()));
    }

    public void inject(com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService service) {
        // Each injection gets a new GeofenceRequester over the application and the component's
        // geofence repository.
        service.geofenceRequester = new com.dallenia.safepath.family.core.geofence.GeofenceRequester(applicationComponent.application,
                applicationComponent.geofenceRepositoryProvider.get());
    }

    // family hub: a page of member cells on the main screen
    public void inject(com.dallenia.safepath.family.core.fragment.tab.family.FamilyProfilesFragment fragment) {
        fragment.eventBus = applicationComponent.eventBusProvider.get();
        fragment.schedulerProvider = applicationComponent.schedulerProviderProvider.get();
        // Glide.with(fragment) ties image loads to the fragment's lifecycle. A new LayoutHelper is
        // created at each injection.
        fragment.glideRequestManager = com.bumptech.glide.Glide.with(fragment);
        fragment.layoutHelper = new com.dallenia.safepath.family.core.helpers.LayoutHelper();
    }

    // device: the drive recording's drive manager
    public com.dallenia.safepath.family.core.drive.DriveManager driveManager() {
        // Each call builds a new DriveManager and DriveAccountManager over the shared preferences,
        // so a caller that needs a single instance has to keep the result.
        return new com.dallenia.safepath.family.core.drive.DriveManager(
                new com.dallenia.safepath.family.core.drive.DriveAccountManager(sharedPreferences()));
    }

    // device: the whitelist worker of the local VPN
    public void inject(com.dallenia.safepath.family.core.workers.localvpn.DownloadWhitelistWorker worker) {
        // One ParentalControlHelper is used both inside the parental-controls service and as
        // vpnHelper, so both work on the same helper. It is distinct from the helper held by
        // adminPermissionsManagerHandlerProvider.
        com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlHelper helper =
                new com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlHelper(applicationComponent.application);
        worker.parentalControlsService = new com.dallenia.safepath.family.core.data.service.DefaultParentalControlsService(
                (com.dallenia.safepath.family.core.data.remote.WhitelistApi) applicationComponent.retrofitServiceFactoryProvider.get()
                        .createService(com.dallenia.safepath.family.core.data.remote.WhitelistApi.class), helper);
        worker.vpnHelper = helper;
        // The worker gets its own VpnManager, not the one that MainActivity's view model and
        // drawer share.
        worker.vpnManager = new com.dallenia.safepath.family.core.helpers.parentalcontrol.VpnManager();
        // The session store comes straight from sessionStoreProvider, whereas
        // RegisterJobIntentService takes its store from a session manager.
        worker.sessionStorage = applicationComponent.sessionStoreProvider.get();
    }
}
