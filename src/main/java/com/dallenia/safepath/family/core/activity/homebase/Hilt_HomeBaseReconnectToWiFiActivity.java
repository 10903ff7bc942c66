/*
 * Supplies the reconnect-to-Wi-Fi screen with its dependencies: the four shared session-activity
 * services go through ActivityInjector, then a scheduler provider and an analytics tracker are
 * assigned on the activity itself. A listener registered in the constructor triggers this, and the
 * injected flag lets it run only once per instance.
 */
package com.dallenia.safepath.family.core.activity.homebase;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.ApplicationComponent;
import com.dallenia.safepath.family.core.activity.base.ActivityInjector;
import com.dallenia.safepath.family.core.activity.base.BaseSessionActivity;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.analytics.apptentive.ApptentiveRatingEngine;
import com.dallenia.safepath.family.core.util.SchedulerProvider;
import com.dallenia.safepath.family.shared.service.SharedDataService;

public abstract class Hilt_HomeBaseReconnectToWiFiActivity extends BaseSessionActivity {
  public Hilt_HomeBaseReconnectToWiFiActivity() {
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 7));
  }

  @Override
  public void inject() {
    // Returning here on repeat calls keeps the dependencies from the first run in place.
    if (injected) {
      return;
    }
    injected = true;
    HomeBaseReconnectToWiFiComponent component = (HomeBaseReconnectToWiFiComponent) generatedComponent();
    HomeBaseReconnectToWiFiActivity activity = (HomeBaseReconnectToWiFiActivity) this;
    // Every provider and the session-manager method used below are reached through this
    // application component.
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
    // Screen-specific fields are set after ActivityInjector has run, each with its own provider
    // call.
    activity.schedulerProvider = (SchedulerProvider) applicationComponent.schedulerProviderProvider.get();
    activity.analytics = (AnalyticsTracker) applicationComponent.analyticsProvider.get();
  }

  private boolean injected = false;
}
