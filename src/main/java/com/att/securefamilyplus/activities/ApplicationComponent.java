package com.att.securefamilyplus.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.configuration.ClientConfiguration;
import com.dallenia.safepath.family.core.data.service.LocationTimeoutService;
import com.dallenia.safepath.family.core.helpers.HomeBaseHelper;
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
    // push and receivers
    public final Provider<Gson> gsonProvider;
    public final Provider<RingManager> ringManagerProvider;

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
        this.clientConfigurationServiceProvider = DoubleCheck.provider(() -> new LocationTimeoutService() {
            // push and receivers: defaults until the data layer's service reads the server's
            private final ClientConfiguration configuration = new ClientConfiguration();

            @Override
            public ClientConfiguration getConfiguration() {
                return configuration;
            }
        });
        this.deviceServiceProvider = DoubleCheck.provider(() -> new DeviceService() {
            // push and receivers: no devices until the data layer's service takes this place
            @Override
            public Device get(String udid) {
                return null;
            }

            @Override
            public Completable updateCached(Device device) {
                return Completable.error(new IllegalStateException("no device service yet"));
            }

            @Override
            public Completable refresh(String udid) {
                return Completable.error(new IllegalStateException("no device service yet"));
            }
        });
        this.homeBaseHelperProvider = DoubleCheck.provider(HomeBaseHelper::new);
        this.homeBaseServiceProvider = DoubleCheck.provider(() -> new HomeBaseService(eventBusProvider.get()));
        // push and receivers
        this.gsonProvider = DoubleCheck.provider(Gson::new);
        this.ringManagerProvider = DoubleCheck.provider(() -> new RingManager(application, clientConfigurationServiceProvider.get()));
    }

    public SessionManager createSessionManager() {
        return new SessionManager(sessionStoreProvider.get());
    }
}
