/*
 * Supplies the offline screen's dependencies once a context exists: the session manager, analytics
 * tracker, rating engine and shared data service are handed to ActivityInjector. A scheduler
 * provider is then set on the activity. The injected flag keeps the process to a single run.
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

public abstract class Hilt_HomeBaseOfflineActivity extends BaseSessionActivity {
  public Hilt_HomeBaseOfflineActivity() {
    // Construction only registers the listener; this class reads no dependency until inject()
    // runs.
    _initHiltInternal();
  }

  // Runs injection once a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new ContextAvailableListener(this, 3));
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    // The component must also implement ActivityComponent, since the next line reads
    // applicationComponent through that type.
    HomeBaseOfflineComponent component = (HomeBaseOfflineComponent) generatedComponent();
    HomeBaseOfflineActivity activity = (HomeBaseOfflineActivity) this;
    ApplicationComponent applicationComponent = ((ActivityComponent) component).applicationComponent;
    ActivityInjector.injectSessionManager(activity, applicationComponent.createSessionManager());
    ActivityInjector.injectAnalytics(activity,
        (AnalyticsTracker) applicationComponent.analyticsProvider.get());
    ActivityInjector.injectApptentiveRatingEngine(activity,
        (ApptentiveRatingEngine) applicationComponent.apptentiveRatingEngineProvider.get());
    ActivityInjector.injectSharedDataService(activity,
        (SharedDataService) applicationComponent.sharedDataServiceProvider.get());
    // The scheduler provider is the only dependency set outside ActivityInjector, and it is set
    // last.
    activity.schedulerProvider = (SchedulerProvider) applicationComponent.schedulerProviderProvider.get();
  }

  private boolean injected = false;
}
