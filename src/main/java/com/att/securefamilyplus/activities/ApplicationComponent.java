/*
 * Builds the app's shared objects by hand: every field is a provider wrapped by Dagger's
 * DoubleCheck, so its lambda runs on the first get() and that one instance is returned to every
 * later caller on any thread. The constructor only stores these lambdas and builds nothing else. A
 * provider's dependencies are created when its own lambda runs, by calling the other providers'
 * get(). Most backend interfaces come from one RetrofitServiceFactory, while the subscription
 * services share a second Retrofit. That Retrofit and the circle-devices source use an OkHttp
 * client that adds the session's bearer token to each request. The client configuration is fetched
 * from the server on first use and kept once a read succeeds.
 */
package com.att.securefamilyplus.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.att.securefamilyplus.data.remote.SignUpApi;
import com.att.securefamilyplus.data.service.AttDataService;
import com.att.securefamilyplus.service.AttClientConfigurationService;
import com.att.securefamilyplus.service.CarrierSignUpService;
import com.dallenia.geocoding.api.GeocodingApi;
import com.att.securefamilyplus.data.service.DefaultCarrierBillingService;
import com.dallenia.safepath.family.core.data.remote.AuthApi;
import com.dallenia.safepath.family.core.data.service.AuthService;
import com.dallenia.safepath.family.core.data.service.DefaultAuthService;
import com.dallenia.safepath.family.core.data.service.DefaultLegalDocumentService;
import com.dallenia.safepath.family.core.activity.profile.CarrierDeviceRepository;
import com.dallenia.safepath.family.core.activity.profile.DeviceWarnings;
import com.dallenia.safepath.family.core.activity.profile.FeatureFlags;
import com.dallenia.safepath.family.core.activity.profile.ProfileUseCases;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.data.remote.ProfileDetailsApi;
import com.dallenia.safepath.family.core.data.service.DriveService;
import com.dallenia.safepath.family.core.data.service.PricePlanService;
import com.dallenia.safepath.family.core.data.service.ProfileService;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.data.service.DefaultFamilyAccountService;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.data.service.InAppSubscriptionService;
import com.dallenia.safepath.family.core.helpers.HomeBaseHelper;
import com.dallenia.safepath.family.core.data.remote.AccountApi;
import com.dallenia.safepath.family.core.data.remote.DeviceRemoteDataSource;
import com.dallenia.safepath.family.core.data.remote.DeviceRemoteSource;
import com.dallenia.safepath.family.core.data.remote.FamilyEventApi;
import com.dallenia.safepath.family.core.data.remote.GeofenceRemoteSource;
import com.dallenia.safepath.family.core.data.remote.InternetUsageApi;
import com.dallenia.safepath.family.core.data.remote.LegalDocumentRemoteSource;
import com.dallenia.safepath.family.core.data.remote.ProfileRemoteSource;
import com.dallenia.safepath.family.core.data.repository.CircleDevicesRepository;
import com.dallenia.safepath.family.core.data.repository.DeviceRepository;
import com.dallenia.safepath.family.core.data.repository.FamilyEventRepository;
import com.dallenia.safepath.family.core.data.repository.GeofenceRepository;
import com.dallenia.safepath.family.core.data.repository.LegalDocumentRepository;
import com.dallenia.safepath.family.core.data.repository.ProfileRepository;
import com.dallenia.safepath.family.core.data.service.AccountService;
import com.dallenia.safepath.family.core.data.service.DefaultAccountService;
import com.dallenia.safepath.family.core.data.service.DefaultDeviceService;
import com.dallenia.safepath.family.core.data.service.DefaultProfileService;
import com.dallenia.safepath.family.core.data.service.FamilyEventService;
import com.dallenia.safepath.family.core.data.service.FamilyEventServiceImpl;
import com.dallenia.safepath.family.core.data.service.InternetUsageService;
import com.dallenia.safepath.family.core.data.service.InternetUsageServiceImpl;
import com.dallenia.safepath.family.core.data.service.LocalizationService;
import com.dallenia.safepath.family.core.data.service.LocalizationServiceImpl;
import com.dallenia.safepath.family.core.helpers.DeviceHelper;
import com.dallenia.safepath.family.core.helpers.date.DateConverter;
import com.dallenia.safepath.family.core.retrofit.RetrofitServiceFactory;
import com.dallenia.safepath.family.core.retrofit.factories.AppCallAdapterFactory;
import com.dallenia.safepath.family.core.retrofit.factories.DataConverterFactory;
import com.dallenia.safepath.family.core.data.model.configuration.ClientConfiguration;
import com.dallenia.safepath.family.core.data.service.LocationTimeoutService;
import com.dallenia.safepath.family.core.managers.RingManager;
import com.google.gson.Gson;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.core.managers.session.SessionStore;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.service.SharedDataService;
import com.dallenia.safepath.homebase.data.service.HomeBaseService;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.DoubleCheck;
import io.reactivex.rxjava3.core.Completable;
import dagger.internal.Provider;
import java.util.UUID;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application-wide singletons, each behind a provider that creates it on first use.
 */
public class ApplicationComponent {
    /**
     * Kept so that providers needing a Context can use it when they run: the preferences file,
     * RingManager and FeatureFlags.
     */
    public final Application application;
    /**
     * The one preferences file handed to the session store, the repositories, the services and the
     * device id below, so they all read and write the same keys.
     */
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<SchedulerProvider> schedulerProviderProvider;
    // home base
    public final Provider<ApptentiveRatingEngine> apptentiveRatingEngineProvider;
    public final Provider<SharedDataService> sharedDataServiceProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<ClientConfigurationService> clientConfigurationServiceProvider;
    public final Provider<HomeBaseHelper> homeBaseHelperProvider;
    public final Provider<HomeBaseService> homeBaseServiceProvider;
    // data layer
    public final Provider<Gson> gsonProvider;
    public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    public final Provider<AppCallAdapterFactory> callAdapterFactoryProvider;
    public final Provider<DataConverterFactory> converterFactoryProvider;
    /**
     * Handed only to the circle-devices source and the subscription Retrofit; the other interfaces
     * get their client from RetrofitServiceFactory.
     */
    public final Provider<OkHttpClient> httpClientProvider;
    public final Provider<RetrofitServiceFactory> retrofitServiceFactoryProvider;
    public final Provider<DeviceRepository> deviceRepositoryProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<GeofenceRepository> geofenceRepositoryProvider;
    public final Provider<LegalDocumentRepository> legalDocumentRepositoryProvider;
    public final Provider<CircleDevicesRepository> circleDevicesRepositoryProvider;
    public final Provider<FamilyEventRepository> familyEventRepositoryProvider;
    public final Provider<FamilyEventService> familyEventServiceProvider;
    public final Provider<InternetUsageService> internetUsageServiceProvider;
    public final Provider<LocalizationService> localizationServiceProvider;
    /**
     * This device's random id, stored in preferences so it stays the same across launches.
     */
    public final Provider<String> udidProvider;
    public final Provider<DeviceService> deviceServiceProvider;
    public final Provider<ProfileService> profileServiceProvider;
    public final Provider<AccountService> accountServiceProvider;
    // subscription
    public final Provider<Retrofit> subscriptionRetrofitProvider;
    public final Provider<DefaultFamilyAccountService> familyAccountServiceProvider;
    public final Provider<DefaultLegalDocumentService> legalDocumentServiceProvider;
    public final Provider<InAppSubscriptionService> inAppSubscriptionServiceProvider;
    public final Provider<DefaultCarrierBillingService> carrierBillingServiceProvider;
    /**
     * A different type from accountServiceProvider: it is built on the subscription Retrofit, not
     * on RetrofitServiceFactory.
     */
    public final Provider<com.att.securefamilyplus.service.AccountService> subscriptionAccountServiceProvider;
    // parental controls
    public final Provider<com.dallenia.safepath.family.device.admin.api.AdminPermissionManagerFactory> adminPermissionManagerFactoryProvider;
    // invite + settings
    public final Provider<com.dallenia.safepath.family.core.data.repository.AccountDataRepository> accountDataRepositoryProvider;
    // invite: adding a member
    public final Provider<com.dallenia.safepath.family.core.data.service.PermissionService> permissionServiceProvider;
    /**
     * Held as a singleton like everything here, so every screen that asks for it shares one
     * instance and its state for as long as this component lives.
     */
    public final Provider<com.dallenia.safepath.family.core.activity.invite.ProvisionViewModel> provisionViewModelProvider;
    // invite: the invite screen's invitation, devices and profiles
    public final Provider<com.dallenia.safepath.family.core.activity.invite.InviteViewModel> inviteViewModelProvider;
    // push and receivers
    public final Provider<RingManager> ringManagerProvider;
    // onboarding
    public final Provider<SignUpApi> signUpApiProvider;
    public final Provider<CarrierSignUpService> carrierSignUpServiceProvider;
    public final Provider<AttDataService> attDataServiceProvider;
    public final Provider<AttClientConfigurationService> attClientConfigurationServiceProvider;
    /**
     * Declared as the AuthService interface; the provider builds DefaultAuthService on the
     * factory's AuthApi and the shared Gson.
     */
    public final Provider<AuthService> authServiceProvider;
    // profile details
    public final Provider<ProfileDetailsApi> profileDetailsApiProvider;
    public final Provider<PricePlanService> pricePlanServiceProvider;
    public final Provider<DriveService> driveServiceProvider;
    public final Provider<ProfileUseCases> profileUseCasesProvider;
    public final Provider<CarrierDeviceRepository> carrierDeviceRepositoryProvider;
    public final Provider<com.dallenia.safepath.family.core.data.service.PhoneActivityService> phoneActivityServiceProvider;
    // parental controls
    public final Provider<com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryViewModel> setBedTimeSummaryViewModelProvider;
    // switching: usage-controls contacts
    public final Provider<com.dallenia.safepath.family.core.data.service.ContactService> contactServiceProvider;

    public ApplicationComponent(Application application) {
        this.application = application;
        // The name is the package name plus "_preferences" in private mode, the same file
        // Android's default shared preferences use, so code reading the defaults sees these
        // values.
        this.sharedPreferencesProvider = DoubleCheck.provider(() ->
                application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        this.analyticsProvider = DoubleCheck.provider(AnalyticsTracker::new);
        // The session's state lives in this store over the shared preferences;
        // createSessionManager wraps this same store each time.
        this.sessionStoreProvider = DoubleCheck.provider(() -> new SessionStore(sharedPreferencesProvider.get()));
        this.schedulerProviderProvider = DoubleCheck.provider(SchedulerProvider::new);
        // home base (SharedDataService and ClientConfigurationService have no members
        // yet: the data layer's implementations take these places)
        this.apptentiveRatingEngineProvider = DoubleCheck.provider(ApptentiveRatingEngine::new);
        this.sharedDataServiceProvider = DoubleCheck.provider(() -> new SharedDataService() { });
        this.eventBusProvider = DoubleCheck.provider(EventBus::getDefault);
        // An anonymous LocationTimeoutService stands in as the ClientConfigurationService, so
        // RingManager and other users get a configuration and a location timeout from one object.
        this.clientConfigurationServiceProvider = DoubleCheck.provider(() -> new LocationTimeoutService() {
            // push and receivers: the server's, read on first use (as the profiles are) and kept;
            // its defaults while the server can't be read
            private volatile ClientConfiguration configuration;
            // Set while a background read is scheduled, so repeated main-thread calls before the
            // answer queue only one read, not one per call.
            private final java.util.concurrent.atomic.AtomicBoolean reading = new java.util.concurrent.atomic.AtomicBoolean();

            @Override
            public ClientConfiguration getConfiguration() {
                // Looper.myLooper() is the main looper only on the main thread, and null on
                // threads without a looper, so every other thread takes the blocking path below.
                if (configuration == null && android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                    // the main thread never waits for the server: it is read in the background,
                    // and the defaults stand until then
                    if (reading.compareAndSet(false, true)) {
                        // The background task calls getConfiguration again, now off the main
                        // thread, and so reaches the blocking read; clearing the flag afterwards
                        // lets a later main-thread call schedule another read if this one failed.
                        io.reactivex.rxjava3.schedulers.Schedulers.io().scheduleDirect(() -> {
                            getConfiguration();
                            reading.set(false);
                        });
                    }
                    // A fresh default object on each call, never stored, so the first successful
                    // read replaces it for all later callers.
                    return new ClientConfiguration();
                }
                if (configuration == null) {
                    try {
                        // Waits on the calling thread for the API's answer; blockingGet rethrows a
                        // failed call as a RuntimeException, which the catch below turns into the
                        // defaults.
                        configuration = ((com.dallenia.safepath.family.core.data.remote.ClientConfigurationApi) retrofitServiceFactoryProvider.get()
                                .createService(com.dallenia.safepath.family.core.data.remote.ClientConfigurationApi.class)).get().blockingGet();
                    } catch (RuntimeException e) {
                        // not kept: a later read tries again, off the main thread
                        timber.log.Timber.w(e);
                        // For example, with no network a worker thread gets defaults now, and the
                        // next call tries the server again because configuration is still null.
                        return new ClientConfiguration();
                    }
                }
                // Once set, the field is volatile, so a value stored by the io thread is seen by
                // the main thread's next call.
                return configuration;
            }

            @Override
            public long getLocationTimeoutSeconds(com.dallenia.safepath.family.shared.data.model.core.device.DeviceType type) {
                // The device type is not used: every type gets the same general.locationTimeout,
                // and it comes from the defaults while the server's configuration is not yet
                // loaded.
                return getConfiguration().general.locationTimeout;
            }
        });
        this.homeBaseHelperProvider = DoubleCheck.provider(HomeBaseHelper::new);
        // The home base service posts on the process-wide default EventBus that the other services
        // here also receive.
        this.homeBaseServiceProvider = DoubleCheck.provider(() -> new HomeBaseService(eventBusProvider.get()));
        // data layer: the API services are built on first use, on the base URL set by then
        this.gsonProvider = DoubleCheck.provider(Gson::new);
        // Converter built on the shared Gson, not on a separate one.
        this.gsonConverterFactoryProvider = DoubleCheck.provider(() -> GsonConverterFactory.create(gsonProvider.get()));
        this.callAdapterFactoryProvider = DoubleCheck.provider(AppCallAdapterFactory::new);
        this.converterFactoryProvider = DoubleCheck.provider(DataConverterFactory::new);
        // each backend call carries the session's token, so the backend answers for its family
        this.httpClientProvider = DoubleCheck.provider(() -> new OkHttpClient.Builder().addInterceptor(chain -> {
            // A new SessionManager is made on each request, so the token is read at send time, and
            // a sign-in or sign-out takes effect on the next call without rebuilding the client.
            String token = createSessionManager().getToken();
            // With no token the request goes out unchanged; otherwise header() sets Authorization,
            // replacing any value the request already had.
            return chain.proceed(token == null ? chain.request() : chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
        }).build());
        // Built once; the interfaces it creates after this see the base URL it holds from then on.
        this.retrofitServiceFactoryProvider = DoubleCheck.provider(RetrofitServiceFactory::create);
        // Each repository here takes its remote source from the factory and caches in the shared
        // preferences with the shared Gson; DeviceHelper is made new for this repository only.
        this.deviceRepositoryProvider = DoubleCheck.provider(() -> new DeviceRepository(gsonProvider.get(),
                (DeviceRemoteSource) retrofitServiceFactoryProvider.get().createService(DeviceRemoteSource.class),
                sharedPreferencesProvider.get(), new DeviceHelper(), schedulerProviderProvider.get()));
        this.profileRepositoryProvider = DoubleCheck.provider(() -> new ProfileRepository(gsonProvider.get(),
                (ProfileRemoteSource) retrofitServiceFactoryProvider.get().createService(ProfileRemoteSource.class),
                sharedPreferencesProvider.get(), schedulerProviderProvider.get()));
        this.geofenceRepositoryProvider = DoubleCheck.provider(() -> new GeofenceRepository(gsonProvider.get(),
                (GeofenceRemoteSource) retrofitServiceFactoryProvider.get().createService(GeofenceRemoteSource.class),
                sharedPreferencesProvider.get(), schedulerProviderProvider.get()));
        this.legalDocumentRepositoryProvider = DoubleCheck.provider(() -> new LegalDocumentRepository(
                (LegalDocumentRemoteSource) retrofitServiceFactoryProvider.get().createService(LegalDocumentRemoteSource.class),
                sharedPreferencesProvider.get(), gsonProvider.get()));
        // This source uses a "{host}" URL template and the token client, not the factory's default
        // base URL. Its first get() also builds the device and profile repositories and the
        // home-base helper.
        this.circleDevicesRepositoryProvider = DoubleCheck.provider(() -> new CircleDevicesRepository(gsonProvider.get(),
                sharedPreferencesProvider.get(),
                (DeviceRemoteDataSource) retrofitServiceFactoryProvider.get().createServiceForHost(DeviceRemoteDataSource.class,
                        "http://{host}/", httpClientProvider.get()),
                deviceRepositoryProvider.get(), profileRepositoryProvider.get(), homeBaseHelperProvider.get()));
        // Both the event API and the geocoding API come from the same factory; DateConverter is a
        // new instance for this repository.
        this.familyEventRepositoryProvider = DoubleCheck.provider(() -> new FamilyEventRepository(
                (FamilyEventApi) retrofitServiceFactoryProvider.get().createService(FamilyEventApi.class), gsonProvider.get(),
                (GeocodingApi) retrofitServiceFactoryProvider.get().createService(GeocodingApi.class), new DateConverter()));
        this.familyEventServiceProvider = DoubleCheck.provider(() -> {
            // This API object is created separately from the repository's own copy; both come from
            // the same factory.
            FamilyEventApi api = (FamilyEventApi) retrofitServiceFactoryProvider.get().createService(FamilyEventApi.class);
            // the builder now holds the API's base URL and client
            return new FamilyEventServiceImpl(familyEventRepositoryProvider.get(), api,
                    retrofitServiceFactoryProvider.get().retrofit.build(), gsonProvider.get());
        });
        // Gets its own DateConverter and posts on the shared event bus.
        this.internetUsageServiceProvider = DoubleCheck.provider(() -> new InternetUsageServiceImpl(
                (InternetUsageApi) retrofitServiceFactoryProvider.get().createService(InternetUsageApi.class),
                sharedPreferencesProvider.get(), gsonProvider.get(), eventBusProvider.get(), new DateConverter()));
        // Shares the event bus and preferences with the services above.
        this.localizationServiceProvider = DoubleCheck.provider(() -> new LocalizationServiceImpl(eventBusProvider.get(),
                sharedPreferencesProvider.get()));
        // this device's id: made once, then kept
        this.udidProvider = DoubleCheck.provider(() -> {
            // Read and written only inside this lambda, which DoubleCheck runs at most once per
            // process.
            SharedPreferences preferences = sharedPreferencesProvider.get();
            // Only a first launch, or a cleared preferences file, reaches the write; later
            // launches read the stored id.
            if (!preferences.contains("PREFS_UDID")) {
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so the getString below already sees the new id.
                preferences.edit().putString("PREFS_UDID", UUID.randomUUID().toString()).apply();
            }
            // The null default is not reached once the id has been stored as above.
            return preferences.getString("PREFS_UDID", null);
        });
        // The device service is the one object handed this id; building it also builds the device
        // repository.
        this.deviceServiceProvider = DoubleCheck.provider(() -> new DefaultDeviceService(deviceRepositoryProvider.get(),
                (DeviceRemoteSource) retrofitServiceFactoryProvider.get().createService(DeviceRemoteSource.class),
                udidProvider.get()));
        // Depends on the device service, so the first profile-service get() also builds the device
        // service, its repository and the device id.
        this.profileServiceProvider = DoubleCheck.provider(() -> new DefaultProfileService(profileRepositoryProvider.get(),
                (ProfileRemoteSource) retrofitServiceFactoryProvider.get().createService(ProfileRemoteSource.class),
                deviceServiceProvider.get()));
        // Account data is cached in the shared preferences with the shared Gson; the provision
        // view model casts this back to DefaultAccountService, which holds because it is built
        // here.
        this.accountServiceProvider = DoubleCheck.provider(() -> new DefaultAccountService(
                (AccountApi) retrofitServiceFactoryProvider.get().createService(AccountApi.class),
                sharedPreferencesProvider.get(), gsonProvider.get()));
        // subscription: the strategies apply their own schedulers, so the calls run where they are subscribed
        this.subscriptionRetrofitProvider = DoubleCheck.provider(() -> new Retrofit.Builder()
                .baseUrl(RetrofitServiceFactory.getFullUrl())
                .client(httpClientProvider.get())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build());
        // Every subscription service below creates its Api from the one subscription Retrofit.
        // That Retrofit reads getFullUrl() once, when first built, so a URL change after that
        // point does not reach it. GsonConverterFactory.create() with no argument makes its own
        // Gson instead of using the shared one. The synchronous Rx adapter runs each call on
        // whichever thread subscribes.
        this.familyAccountServiceProvider = DoubleCheck.provider(() ->
                new DefaultFamilyAccountService(subscriptionRetrofitProvider.get().create(DefaultFamilyAccountService.Api.class)));
        // Like the one above, created on first use from the subscription Retrofit's base URL and
        // token client.
        this.legalDocumentServiceProvider = DoubleCheck.provider(() ->
                new DefaultLegalDocumentService(subscriptionRetrofitProvider.get().create(DefaultLegalDocumentService.Api.class)));
        // Uses the same subscription Retrofit, so it shares that URL and token client.
        this.inAppSubscriptionServiceProvider = DoubleCheck.provider(() ->
                new InAppSubscriptionService(subscriptionRetrofitProvider.get().create(InAppSubscriptionService.Api.class)));
        // Uses the same subscription Retrofit as well.
        this.carrierBillingServiceProvider = DoubleCheck.provider(() ->
                new DefaultCarrierBillingService(subscriptionRetrofitProvider.get().create(DefaultCarrierBillingService.Api.class)));
        // Fully qualified because its simple name clashes with the core AccountService imported
        // above.
        this.subscriptionAccountServiceProvider = DoubleCheck.provider(() ->
                new com.att.securefamilyplus.service.AccountService(
                        subscriptionRetrofitProvider.get().create(com.att.securefamilyplus.service.AccountService.Api.class)));
        // parental controls
        this.adminPermissionManagerFactoryProvider = DoubleCheck.provider(
                com.dallenia.safepath.family.device.admin.AdminPermissionManagerFactoryImpl::new);
        // invite + settings
        this.accountDataRepositoryProvider = DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.data.repository.AccountDataRepository(
                (com.dallenia.safepath.family.core.data.remote.AccountDataApi) retrofitServiceFactoryProvider.get().createService(com.dallenia.safepath.family.core.data.remote.AccountDataApi.class)));
        // invite: adding a member
        this.permissionServiceProvider = DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.data.service.PermissionService(
                (com.dallenia.safepath.family.core.data.remote.ProvisionApi) retrofitServiceFactoryProvider.get().createService(com.dallenia.safepath.family.core.data.remote.ProvisionApi.class)));
        // Gets its own ProvisionApi from the factory, besides the one inside the permission
        // service. Building it pulls in the account, profile and device services.
        this.provisionViewModelProvider = DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.activity.invite.ProvisionViewModel(
                (com.dallenia.safepath.family.core.data.remote.ProvisionApi) retrofitServiceFactoryProvider.get().createService(com.dallenia.safepath.family.core.data.remote.ProvisionApi.class),
                (DefaultAccountService) accountServiceProvider.get(), profileServiceProvider.get(),
                permissionServiceProvider.get(), schedulerProviderProvider.get()));
        // invite: the invite screen's invitation, devices and profiles
        this.inviteViewModelProvider = DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.activity.invite.InviteViewModel(
                (com.dallenia.safepath.family.core.data.service.InvitationService) retrofitServiceFactoryProvider.get().createService(com.dallenia.safepath.family.core.data.service.InvitationService.class),
                deviceServiceProvider.get(), profileServiceProvider.get(), schedulerProviderProvider.get()));
        // push and receivers
        this.ringManagerProvider = DoubleCheck.provider(() -> new RingManager(application, clientConfigurationServiceProvider.get()));
        // onboarding: carrier sign-up and the flavour's account data, on the backend
        this.signUpApiProvider = DoubleCheck.provider(() -> (SignUpApi) retrofitServiceFactoryProvider.get().createService(SignUpApi.class));
        // Takes a SessionManager made at build time; it is a separate object from the
        // interceptor's, but wraps the same SessionStore, so both see one session.
        this.carrierSignUpServiceProvider = DoubleCheck.provider(() -> new CarrierSignUpService(signUpApiProvider.get(),
                createSessionManager(), deviceServiceProvider.get(), eventBusProvider.get(), accountServiceProvider.get()));
        // Built on the core account service above, not on the subscription account service.
        this.attDataServiceProvider = DoubleCheck.provider(() -> new AttDataService(accountServiceProvider.get()));
        this.authServiceProvider = DoubleCheck.provider(() -> new DefaultAuthService(
                (AuthApi) retrofitServiceFactoryProvider.get().createService(AuthApi.class), gsonProvider.get()));
        // Reads only the shared preferences; it makes no backend call here.
        this.attClientConfigurationServiceProvider = DoubleCheck.provider(() -> new AttClientConfigurationService(sharedPreferencesProvider.get()));
        // profile details
        this.profileDetailsApiProvider = DoubleCheck.provider(() ->
                (ProfileDetailsApi) retrofitServiceFactoryProvider.get().createService(ProfileDetailsApi.class));
        // The price-plan and drive services share one ProfileDetailsApi instance.
        this.pricePlanServiceProvider = DoubleCheck.provider(() -> new PricePlanService(profileDetailsApiProvider.get()));
        this.driveServiceProvider = DoubleCheck.provider(() -> new DriveService(profileDetailsApiProvider.get()));
        // The first get() here builds the profile, device, internet-usage, price-plan and drive
        // services if they don't exist yet; DeviceWarnings and FeatureFlags are new instances for
        // this object only.
        this.profileUseCasesProvider = DoubleCheck.provider(() -> new ProfileUseCases(profileServiceProvider.get(),
                deviceServiceProvider.get(), internetUsageServiceProvider.get(), pricePlanServiceProvider.get(),
                driveServiceProvider.get(), new DeviceWarnings(), new FeatureFlags(application),
                profileDetailsApiProvider.get(), schedulerProviderProvider.get()));
        // Wraps the shared device service, so it sees the same device id and repository.
        this.carrierDeviceRepositoryProvider = DoubleCheck.provider(() -> new CarrierDeviceRepository(deviceServiceProvider.get()));
        // The repository and its API are made inside this lambda, so only this service holds them.
        this.phoneActivityServiceProvider = DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.data.service.PhoneActivityService(
                new com.dallenia.safepath.family.core.data.repository.PhoneActivityRepository((com.dallenia.safepath.family.core.data.remote.PhoneActivityApi)
                        retrofitServiceFactoryProvider.get().createService(com.dallenia.safepath.family.core.data.remote.PhoneActivityApi.class))));
        // parental controls
        this.setBedTimeSummaryViewModelProvider = DoubleCheck.provider(() ->
                new com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryViewModel(pricePlanServiceProvider.get(),
                        profileServiceProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get()));
        // switching: usage-controls contacts
        this.contactServiceProvider = DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.data.service.ContactService(
                new com.dallenia.safepath.family.core.data.repository.ContactRepository(
                        (com.dallenia.safepath.family.core.data.remote.ContactApi) retrofitServiceFactoryProvider.get()
                                .createService(com.dallenia.safepath.family.core.data.remote.ContactApi.class),
                        new com.dallenia.safepath.family.core.data.repository.ContactDao())));
    }

    /**
     * Not cached: each call makes a new SessionManager. All of them wrap the single SessionStore,
     * so the session state is kept in the store and in the preferences behind it.
     */
    public SessionManager createSessionManager() {
        return new SessionManager(sessionStoreProvider.get());
    }
}
