package com.att.securefamilyplus.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.att.securefamilyplus.data.service.DefaultCarrierBillingService;
import com.att.securefamilyplus.service.AccountService;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.data.service.DefaultFamilyAccountService;
import com.dallenia.safepath.family.core.data.service.DefaultLegalDocumentService;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.data.service.InAppSubscriptionService;
import com.dallenia.safepath.family.core.helpers.HomeBaseHelper;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.core.managers.session.SessionStore;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.service.SharedDataService;
import com.dallenia.safepath.homebase.data.service.HomeBaseService;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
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
    // subscription
    public final Provider<Retrofit> subscriptionRetrofitProvider;
    public final Provider<DefaultFamilyAccountService> familyAccountServiceProvider;
    public final Provider<DefaultLegalDocumentService> legalDocumentServiceProvider;
    public final Provider<InAppSubscriptionService> inAppSubscriptionServiceProvider;
    public final Provider<DefaultCarrierBillingService> carrierBillingServiceProvider;
    public final Provider<AccountService> subscriptionAccountServiceProvider;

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
        // subscription (the app backend's address is a setting: the system property backend.url)
        this.subscriptionRetrofitProvider = DoubleCheck.provider(() -> new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build());
        this.familyAccountServiceProvider = DoubleCheck.provider(() ->
                new DefaultFamilyAccountService(subscriptionRetrofitProvider.get().create(DefaultFamilyAccountService.Api.class)));
        this.legalDocumentServiceProvider = DoubleCheck.provider(() ->
                new DefaultLegalDocumentService(subscriptionRetrofitProvider.get().create(DefaultLegalDocumentService.Api.class)));
        this.inAppSubscriptionServiceProvider = DoubleCheck.provider(() ->
                new InAppSubscriptionService(subscriptionRetrofitProvider.get().create(InAppSubscriptionService.Api.class)));
        this.carrierBillingServiceProvider = DoubleCheck.provider(() ->
                new DefaultCarrierBillingService(subscriptionRetrofitProvider.get().create(DefaultCarrierBillingService.Api.class)));
        this.subscriptionAccountServiceProvider = DoubleCheck.provider(() ->
                new AccountService(subscriptionRetrofitProvider.get().create(AccountService.Api.class)));
    }

    public SessionManager createSessionManager() {
        return new SessionManager(sessionStoreProvider.get());
    }
}
