package com.att.securefamilyplus.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dallenia.geocoding.api.GeocodingApi;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.helpers.HomeBaseHelper;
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
import com.google.gson.Gson;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.core.managers.session.SessionStore;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.service.SharedDataService;
import com.dallenia.safepath.homebase.data.service.HomeBaseService;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application-wide singletons, each behind a provider that creates it on first use.
 */
public class ApplicationComponent {
    public final Application application;
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<SchedulerProvider> schedulerProviderProvider;
    // home base
    public final Provider<ApptentiveRatingEngine> apptentiveRatingEngineProvider;
    public final Provider<SharedDataService> sharedDataServiceProvider;
    public final Provider<EventBus> eventBusProvider;
    public final Provider<ClientConfigurationService> clientConfigurationServiceProvider;
    public final Provider<DeviceService> deviceServiceProvider;
    public final Provider<HomeBaseHelper> homeBaseHelperProvider;
    public final Provider<HomeBaseService> homeBaseServiceProvider;
    // data layer
    public final Provider<Gson> gsonProvider;
    public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;
    public final Provider<AppCallAdapterFactory> callAdapterFactoryProvider;
    public final Provider<DataConverterFactory> converterFactoryProvider;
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
    // parental controls
    public final Provider<com.dallenia.safepath.family.device.admin.api.AdminPermissionManagerFactory> adminPermissionManagerFactoryProvider;
    public final Provider<com.dallenia.safepath.family.core.data.service.ProfileService> profileServiceProvider;
    public final Provider<com.dallenia.safepath.family.core.data.service.PricePlanService> pricePlanServiceProvider;
    public final Provider<com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryViewModel> setBedTimeSummaryViewModelProvider;

    public ApplicationComponent(Application application) {
        this.application = application;
        this.sharedPreferencesProvider = DoubleCheck.provider(() ->
                application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        this.analyticsProvider = DoubleCheck.provider(AnalyticsTracker::new);
        this.sessionStoreProvider = DoubleCheck.provider(() -> new SessionStore(sharedPreferencesProvider.get()));
        this.schedulerProviderProvider = DoubleCheck.provider(SchedulerProvider::new);
        // home base (SharedDataService, ClientConfigurationService and DeviceService have no members
        // yet: the data layer's implementations take these places)
        this.apptentiveRatingEngineProvider = DoubleCheck.provider(ApptentiveRatingEngine::new);
        this.sharedDataServiceProvider = DoubleCheck.provider(() -> new SharedDataService() { });
        this.eventBusProvider = DoubleCheck.provider(EventBus::getDefault);
        this.clientConfigurationServiceProvider = DoubleCheck.provider(() -> new ClientConfigurationService() { });
        this.deviceServiceProvider = DoubleCheck.provider(() -> new DeviceService() { });
        this.homeBaseHelperProvider = DoubleCheck.provider(HomeBaseHelper::new);
        this.homeBaseServiceProvider = DoubleCheck.provider(() -> new HomeBaseService(eventBusProvider.get()));
        // data layer: the API services are built on first use, on the base URL set by then
        this.gsonProvider = DoubleCheck.provider(Gson::new);
        this.gsonConverterFactoryProvider = DoubleCheck.provider(() -> GsonConverterFactory.create(gsonProvider.get()));
        this.callAdapterFactoryProvider = DoubleCheck.provider(AppCallAdapterFactory::new);
        this.converterFactoryProvider = DoubleCheck.provider(DataConverterFactory::new);
        this.httpClientProvider = DoubleCheck.provider(OkHttpClient::new);
        this.retrofitServiceFactoryProvider = DoubleCheck.provider(RetrofitServiceFactory::create);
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
        this.circleDevicesRepositoryProvider = DoubleCheck.provider(() -> new CircleDevicesRepository(gsonProvider.get(),
                sharedPreferencesProvider.get(),
                (DeviceRemoteDataSource) retrofitServiceFactoryProvider.get().createServiceForHost(DeviceRemoteDataSource.class,
                        "http://{host}/", httpClientProvider.get()),
                deviceRepositoryProvider.get(), profileRepositoryProvider.get(), homeBaseHelperProvider.get()));
        this.familyEventRepositoryProvider = DoubleCheck.provider(() -> new FamilyEventRepository(
                (FamilyEventApi) retrofitServiceFactoryProvider.get().createService(FamilyEventApi.class), gsonProvider.get(),
                (GeocodingApi) retrofitServiceFactoryProvider.get().createService(GeocodingApi.class), new DateConverter()));
        this.familyEventServiceProvider = DoubleCheck.provider(() -> {
            FamilyEventApi api = (FamilyEventApi) retrofitServiceFactoryProvider.get().createService(FamilyEventApi.class);
            // the builder now holds the API's base URL and client
            return new FamilyEventServiceImpl(familyEventRepositoryProvider.get(), api,
                    retrofitServiceFactoryProvider.get().retrofit.build(), gsonProvider.get());
        });
        this.internetUsageServiceProvider = DoubleCheck.provider(() -> new InternetUsageServiceImpl(
                (InternetUsageApi) retrofitServiceFactoryProvider.get().createService(InternetUsageApi.class),
                sharedPreferencesProvider.get(), gsonProvider.get(), eventBusProvider.get(), new DateConverter()));
        this.localizationServiceProvider = DoubleCheck.provider(() -> new LocalizationServiceImpl(eventBusProvider.get(),
                sharedPreferencesProvider.get()));
        // parental controls
        this.adminPermissionManagerFactoryProvider = DoubleCheck.provider(
                com.dallenia.safepath.family.device.admin.AdminPermissionManagerFactoryImpl::new);
        this.profileServiceProvider = DoubleCheck.provider(() ->
                new com.dallenia.safepath.family.core.data.service.ProfileServiceImpl(profileRepositoryProvider.get()));
        this.pricePlanServiceProvider = DoubleCheck.provider(() -> new com.dallenia.safepath.family.core.data.service.PricePlanServiceImpl(
                (com.dallenia.safepath.family.core.data.remote.PricePlanApi) retrofitServiceFactoryProvider.get()
                        .createService(com.dallenia.safepath.family.core.data.remote.PricePlanApi.class)));
        this.setBedTimeSummaryViewModelProvider = DoubleCheck.provider(() ->
                new com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeSummaryViewModel(pricePlanServiceProvider.get(),
                        profileServiceProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get()));
    }

    public SessionManager createSessionManager() {
        return new SessionManager(sessionStoreProvider.get());
    }
}
