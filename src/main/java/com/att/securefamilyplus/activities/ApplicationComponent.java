package com.att.securefamilyplus.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.managers.session.SessionManager;
import com.dallenia.safepath.family.core.managers.session.SessionStore;
import com.dallenia.safepath.family.core.util.SchedulerProvider;

import dagger.internal.DoubleCheck;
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

    public ApplicationComponent(Application application) {
        this.application = application;
        this.sharedPreferencesProvider = DoubleCheck.provider(() ->
                application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        this.analyticsProvider = DoubleCheck.provider(AnalyticsTracker::new);
        this.sessionStoreProvider = DoubleCheck.provider(() -> new SessionStore(sharedPreferencesProvider.get()));
        this.schedulerProviderProvider = DoubleCheck.provider(SchedulerProvider::new);
    }

    public SessionManager createSessionManager() {
        return new SessionManager(sessionStoreProvider.get());
    }
}
